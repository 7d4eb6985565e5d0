/*
 * Deferred task that asks the SpatializerImageView's inner imageView to update its layout.
 */
package app.core;

public final class LayoutRunnable implements Runnable {
  public static final String originalName = "ReactSpatializerImageView$onLayout$1";
  public final SpatializerImageView target;

  public LayoutRunnable(SpatializerImageView target) {
    this.target = target;
  }

  @Override
  public final void run() {
    target.imageView.updateLayout();
  }
}
