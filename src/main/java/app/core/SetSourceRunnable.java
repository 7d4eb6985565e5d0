/*
 * Deferred step on a SpatializerImageView: it binds the drawable callback first, then updates the
 * bitmap size.
 */
package app.core;

public final class SetSourceRunnable implements Runnable {
  public static final String originalName = "ReactSpatializerImageView$setSource$2";
  public final SpatializerImageView target;

  public SetSourceRunnable(SpatializerImageView target) {
    this.target = target;
  }

  @Override
  public final void run() {
    SpatializerImageView target = this.target;
    SpatializerImageView.bindDrawableCallback(target);
    SpatializerImageView.updateBitmapSize(target);
  }
}
