package app.core;

import android.graphics.drawable.Drawable;

/**
 * Shows the results of its current image request in a hierarchy; results of older requests are
 * dropped.
 */
public final class ImageDrawer {
  public AnimationController animationController;
  public String requestId;
  public ProducerResult request;
  public Object image;
  public Throwable failure;

  public static boolean isCurrentRequest(ProducerResult result, ImageDrawer drawer, String id) {
    return result == drawer.request && id != null && id.equals(drawer.requestId);
  }

  /** Shows the image of the current request; a complete result ends the request. */
  public static void setImage(ProducerResult result, ImageDrawer drawer, Object image, String id, float progress,
      boolean isComplete, boolean wasImmediate, boolean isTemporary) {
    if (!isCurrentRequest(result, drawer, id)) {
      result.close();
      return;
    }
    drawer.image = image;
    if (image instanceof Drawable && drawer.animationController != null) {
      drawer.animationController.builder.view.setImageDrawable((Drawable) image);
    }
    if (isComplete) {
      drawer.request = null;
    }
  }

  /** Keeps the current request's failure; a finished one ends the request. */
  public static void reportFailure(ProducerResult result, ImageDrawer drawer, String id, Throwable failure,
      boolean isFinished) {
    if (!isCurrentRequest(result, drawer, id)) {
      result.close();
      return;
    }
    drawer.failure = failure;
    if (isFinished) {
      drawer.request = null;
    }
  }
}
