package app.core;

import com.facebook.react.bridge.Promise;

/**
 * Settles a promise with the width and height of an encoded image.
 */
public final class SizeRequest extends BaseResultConsumer<ImageBufferReference> {
  public final Promise promise;

  public SizeRequest(Promise promise) {
    super(0);
    this.promise = promise;
  }
}
