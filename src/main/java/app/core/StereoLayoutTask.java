/*
 * Forces a layout pass for a HeroVideoContainer's view when it has not been sized yet. If the view
 * reports zero width or height, it is measured and laid out at the size of its parent ViewGroup,
 * provided that parent already has a positive size. A layout request follows in every zero-size
 * case that has a ViewGroup parent. A view that is null, already sized, or not inside a ViewGroup
 * is left as it is.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.Set;

public final class StereoLayoutTask implements Runnable {
  public static final String __redex_internal_original_name = "OCHeroVideoPlayerContainerView$enableStereoMode$1";
  public final HeroVideoContainer container;

  public StereoLayoutTask(HeroVideoContainer heroVideoContainer) {
      this.container = heroVideoContainer;
  }

  @Override // java.lang.Runnable
  public final void run() {
        HeroVideoContainer videoContainer = this.container;
        Set<String> trackedKeys = HeroVideoContainer.trackedKeys;
        View videoView = videoContainer.view;
        if (videoView == null) {
            return;
        }
        if (videoView.getWidth() == 0 || videoView.getHeight() == 0) {
            ViewParent parent = videoView.getParent();
            View parentView = null;
            if (parent instanceof ViewGroup) {
                parentView = (View) parent;
            }
            if (parentView == null) {
                return;
            }
            int parentWidth = parentView.getWidth();
            int parentHeight = parentView.getHeight();
            // A parent that is itself unsized is skipped here, but requestLayout below still runs
            // so a later pass can size the view.
            if (parentWidth > 0 && parentHeight > 0) {
                StringUtils.measureView(videoView, parentHeight, 1073741824, View.MeasureSpec.makeMeasureSpec(parentWidth, 1073741824));
                videoView.layout(0, 0, parentWidth, parentHeight);
            }
            videoView.requestLayout();
        }
  }
}
