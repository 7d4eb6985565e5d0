/*
 * Shared result callback for three image requests, chosen by the runtime subclass.
 * PrefetchCallback settles a prefetch promise. SizeRequest resolves a promise with the image's
 * displayed width and height. Any other subclass is cast to DrawableRequest and forwarded to
 * ImageDrawer. Cancellation does nothing. Failures and successful results are closed in finally
 * blocks whichever branch runs. Progress updates matter only to DrawableRequest, which may advance
 * an animation.
 */
package app.core;

import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.image.ImageLoaderModule;

public abstract class BaseResultConsumer<T> implements ResultConsumer<T> {

  public BaseResultConsumer() {}

  @Override
  public final void onCancellation() {}

  @Override
  public final void onFailure(ProducerResult failure) {
    // The outer finally closes the failure in every branch, even when rejecting or reporting
    // throws.
    try {
      if (this instanceof PrefetchCallback) {
        PrefetchCallback receiver = (PrefetchCallback) this;
        Preconditions2.checkNotNull(failure, 0);
        try {
          // ImageLoaderModule.A00 runs with the module and request id before the promise is
          // rejected, as on the success path.
          ImageLoaderModule.A00(receiver.module, receiver.requestId);
          receiver.promise.reject("E_PREFETCH_FAILURE", failure.getThrowable());
        } finally {
          failure.close();
        }
      } else if (this instanceof SizeRequest) {
        SizeRequest receiver = (SizeRequest) this;
        Preconditions2.checkNotNull(failure, 0);
        receiver.promise.reject("E_GET_SIZE_FAILURE", failure.getThrowable());
      } else {
        DrawableRequest receiver = (DrawableRequest) this;
        ImageDrawer.reportFailure(
            failure, receiver.imageDrawer, receiver.cacheKey, failure.getThrowable(), true);
      }
    } finally {
      failure.close();
    }
  }

  @Override
  public final void onNewResult(ProducerResult result) {
    // isSuccess is read once before dispatch, so the finally closes only successful results.
    // Results that are not yet successful are left open here.
    boolean isSuccess = result.isSuccess();
    try {
      if (this instanceof PrefetchCallback) {
        PrefetchCallback receiver = (PrefetchCallback) this;
        // Only a successful result settles the prefetch promise; any other result leaves it
        // unsettled.
        if (result.isSuccess()) {
          try {
            try {
              ImageLoaderModule.A00(receiver.module, receiver.requestId);
              BooleanUtils.resolveBoolean(true, receiver.promise);
            } catch (Exception e) {
              receiver.promise.reject("E_PREFETCH_FAILURE", e);
            }
          } finally {
            result.close();
          }
        }
      } else if (this instanceof SizeRequest) {
        SizeRequest receiver = (SizeRequest) this;
        if (result.isSuccess()) {
          ImageBufferReference closeableImage = (ImageBufferReference) result.getResult();
          // A null result value rejects with the generic size message instead of throwing.
          if (closeableImage != null) {
            EncodedImageReader reader = null;
            try {
              reader = new EncodedImageReader(closeableImage);
              // Rotations by 90 or 270 degrees and EXIF orientations 5 and 7 swap width and height.
              boolean swapped = true;
              // ensureParsed runs before every field read, and the chain stops at the first swap
              // condition that matches. Example: with rotationDegrees 90, swapped stays true, so
              // an encoded 400x300 image reports width 300 and height 400.
              EncodedImageReader.ensureParsed(reader);
              if (reader.rotationDegrees != 90) {
                EncodedImageReader.ensureParsed(reader);
                if (reader.rotationDegrees != 270) {
                  EncodedImageReader.ensureParsed(reader);
                  if (reader.orientation != 5) {
                    EncodedImageReader.ensureParsed(reader);
                    if (reader.orientation != 7) {
                      swapped = false;
                    }
                  }
                }
              }
              int width;
              int height;
              EncodedImageReader.ensureParsed(reader);
              width = swapped ? reader.height : reader.width;
              EncodedImageReader.ensureParsed(reader);
              height = swapped ? reader.width : reader.height;
              // A negative width or height is treated as an unknown size and rejected rather than
              // returned.
              if (width >= 0 && height >= 0) {
                WritableNativeMap map = CompatUtils.newWritableMap();
                map.putInt("width", width);
                map.putInt("height", height);
                receiver.promise.resolve(map);
              } else {
                receiver.promise.reject("E_GET_SIZE_FAILURE", "Failed to get the size of the image");
              }
            } catch (Exception e) {
              receiver.promise.reject("E_GET_SIZE_FAILURE", e);
            } finally {
              // The reader stays null if its constructor threw, which the check guards against.
              // The reader is closed before the image reference it wraps.
              if (reader != null) {
                reader.close();
              }
              closeableImage.close();
            }
          } else {
            receiver.promise.reject("E_GET_SIZE_FAILURE", "Failed to get the size of the image");
          }
        }
      } else {
          DrawableRequest receiver = (DrawableRequest) this;
          Object resultValue;
          // Both intermediate and final results are forwarded. A non-null value is drawn with its
          // progress and completion flag. A completed result with no value is reported as a
          // failure with a new NullPointerException. A non-final null value is ignored.
          boolean isComplete = result.isSuccess();
          float progress = result.getProgress();
          resultValue = result.getResult();
          if (resultValue != null) {
              ImageDrawer.setImage(result, receiver.imageDrawer, resultValue, receiver.cacheKey, progress, isComplete, receiver.options, false);
          } else if (isComplete) {
              ImageDrawer.reportFailure(result, receiver.imageDrawer, receiver.cacheKey, ObjectFactories.newNullPointerException(), true);
          }
      }
    } finally {
      if (isSuccess) {
        result.close();
      }
    }
  }

  @Override
  public final void onProgressUpdate(ProducerResult result) {
    // Only DrawableRequest reacts to progress. A result that is no longer current for this
    // drawer's cache key is closed and dropped. A current, unfinished one advances the animation
    // controller, but only when the layered drawable has a frame at index 3.
    if (this instanceof DrawableRequest) {
      DrawableRequest receiver = (DrawableRequest) this;
      boolean isComplete = result.isSuccess();
      float progress = result.getProgress();
        ImageDrawer imageDrawer = receiver.imageDrawer;
        if (!ImageDrawer.isCurrentRequest(result, imageDrawer, receiver.cacheKey)) {
            result.close();
        } else if (!isComplete) {
            AnimationController controller = imageDrawer.animationController;
            if (controller != null) {
                ImageLayersDrawable drawable = controller.drawable;
                if (drawable.getFrame(3) != null) {
                    // updateCount is raised around the advance call and restored afterwards, and
                    // then the drawable is invalidated once.
                    drawable.updateCount++;
                    AnimationController.advance(controller, progress);
                    drawable.updateCount--;
                    drawable.invalidateSelf();
                }
            }
        }
    }
  }

  /**
   * PrefetchCallback uses this constructor with 0; the argument is not stored.
   */
  public BaseResultConsumer(int i) {}
}
