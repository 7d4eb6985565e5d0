/*
 * Posted by EnableStereoModeRunnable after stereo is applied. It invalidates the container view
 * and requests a new layout, so the change is redrawn and remeasured.
 */
package app.core;

import android.view.View;

public final class InvalidateViewRunnable implements Runnable {
  public final HeroVideoContainer container;
  public static final String originalName =
      "OCHeroVideoPlayerContainerView$enableStereoMode$2$1";

  public InvalidateViewRunnable(HeroVideoContainer container) {
    this.container = container;
  }

  @Override
  public final void run() {
    View container = this.container;
    container.invalidate();
    container.requestLayout();
  }
}
