/*
 * Clears the player's surface and reattaches it, seeks the view to the stored timestamp, and then
 * clears the view's pendingSurfaceRunnable field.
 */
package app.core;

public final class SurfaceAvailableRunnable implements Runnable {
  public final HeroVideoPlayerView player;
  public final long timestamp;

  public SurfaceAvailableRunnable(HeroVideoPlayerView player, long timestamp) {
    this.player = player;
    this.timestamp = timestamp;
  }

  @Override
  public void run() {
    HeroVideoPlayerView heroView = player;
    PlayerBridge bridge = heroView.heroPlayer;
    bridge.clearSurface();
    PlayerBridge.reattach(bridge);
    heroView.seekTo(timestamp);
    heroView.pendingSurfaceRunnable = null;
  }
}
