/*
 * Result consumer for one prefetch. BaseResultConsumer uses its promise, module and request id to
 * call ImageLoaderModule.A00 and settle the promise.
 */
package app.core;

import com.facebook.react.bridge.Promise;
import com.facebook.react.modules.image.ImageLoaderModule;

public final class PrefetchCallback extends BaseResultConsumer<Void> {
  public final Promise promise;
  public final ImageLoaderModule module;
  public final int requestId;

  public PrefetchCallback(Promise promise, ImageLoaderModule module, int requestId) {
    super(0);
    this.module = module;
    this.requestId = requestId;
    this.promise = promise;
  }
}
