/*
 * Makes a SpatialView visible, then requests a layout and a redraw. A visibility of 0 is
 * View.VISIBLE.
 */
package app.core;

import android.view.View;

public final class ShowViewRunnable implements Runnable {
  public final SpatialView view;
  public static final String originalName =
      "OCHeroVideoPlayerContainerView$applyStereoSettings$1$1";

  public ShowViewRunnable(SpatialView view) {
    this.view = view;
  }

  @Override
  public final void run() {
    SpatialView view = this.view;
    view.setVisibility(0);
    view.requestLayout();
    view.invalidate();
  }
}
