/*
 * Background task that holds a promise, an image loader module and an array of prefetch requests.
 * The react context goes to the superclass first and is then checked to be non-null.
 */
package app.core;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.modules.image.ImageLoaderModule;

public final class PrefetchBatchTask extends BackgroundTask<Void, Void> {
  public final Promise promise;
  public final ImageLoaderModule module;
  public final ReadableArray requests;

  public PrefetchBatchTask(
      Promise promise, ReactContext2 reactContext, ReadableArray requests, ImageLoaderModule module) {
    super(reactContext);
    this.promise = promise;
    this.module = module;
    this.requests = requests;
    Preconditions2.checkResultNotNull(reactContext);
  }
}
