/*
 * Reads the video player from the container and requests a new layout of it. It then reads the
 * player again and invalidates it, so the redraw is queued after the layout request. Each step
 * fetches the player separately instead of reusing the first reference.
 */
package app.core;

public final class VideoPlayerReparentRunnable implements Runnable {
  public final HeroVideoContainer container;
  public static final String originalName =
      "OCHeroVideoPlayerContainerView$reparent$6";

  public VideoPlayerReparentRunnable(HeroVideoContainer container) {
    this.container = container;
  }

  @Override
  public final void run() {
    HeroVideoContainer container = this.container;
    HeroVideoPlayerView videoPlayer = container.getVideoPlayer$arvr_libraries_react_panellib_Components_OCHeroVideoPlayer_java_com_facebook_react_panelapp_ocherovideoplayer_ocherovideoplayer();
    videoPlayer.requestLayout();
    HeroVideoPlayerView videoPlayer2 = container.getVideoPlayer$arvr_libraries_react_panellib_Components_OCHeroVideoPlayer_java_com_facebook_react_panelapp_ocherovideoplayer_ocherovideoplayer();
    videoPlayer2.invalidate();
  }
}
