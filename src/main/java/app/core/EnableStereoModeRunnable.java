/*
 * Applies stereo settings to a HeroVideoContainer. If the container has a view, it then posts an
 * InvalidateViewRunnable to that view, so invalidation and relayout run afterwards. A null view
 * skips only the post.
 */
package app.core;

import android.view.View;

public final class EnableStereoModeRunnable implements Runnable {
  public final HeroVideoContainer container;
  public static final String originalName = "OCHeroVideoPlayerContainerView$enableStereoMode$2";

  public EnableStereoModeRunnable(HeroVideoContainer container) {
    this.container = container;
  }

  @Override
  public final void run() {
    HeroVideoContainer container = this.container;
    HeroVideoContainer.applyStereo(container);
    View view = container.view;
    if (view != null) {
      view.post(new InvalidateViewRunnable(container));
    }
  }
}
