/*
 * Clears the view's progress-update scheduled flag, then restarts progress updates only if the
 * player reports it is ready.
 */
package app.core;

public final class PlayerResetRunnable implements Runnable {
  public final HeroVideoPlayerView player;

  public PlayerResetRunnable(HeroVideoPlayerView player) {
    this.player = player;
  }

  @Override
  public void run() {
    HeroVideoPlayerView heroView = player;
    heroView.progressUpdateScheduled.set(false);
    if (heroView.heroPlayer.isReady()) {
      HeroVideoPlayerView.startProgressUpdates(heroView);
    }
  }
}
