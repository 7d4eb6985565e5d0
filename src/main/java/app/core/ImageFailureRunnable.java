/*
 * Carries a load failure to a SpatializerImageView and emits it there as an error string when run.
 */
package app.core;

public final class ImageFailureRunnable implements Runnable {
  public final Throwable failure;
  public final SpatializerImageView listener;
  public static final String originalName =
      "ReactSpatializerImageView$vitoImageListener$1$onFailure$1";

  public ImageFailureRunnable(SpatializerImageView listener, Throwable failure) {
    this.listener = listener;
    this.failure = failure;
  }

  @Override
  public final void run() {
    String error;
    SpatializerImageView listener = this.listener;
    Throwable failure = this.failure;
    // Falls back to the fixed text when the throwable is null or has no message, so emitError
    // always receives a non-null string.
    if (failure == null || (error = failure.getMessage()) == null) {
      error = "Image load failed";
    }
    SpatializerImageView.emitError(listener, error);
  }
}
