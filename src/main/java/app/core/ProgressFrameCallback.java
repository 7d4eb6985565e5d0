package app.core;

import android.view.Choreographer;

/**
 * Follows the player's position on every frame while the controls' player plays.
 */
public final class ProgressFrameCallback implements Choreographer.FrameCallback {
    public final PlaybackController controller;

    public ProgressFrameCallback(PlaybackController controller) {
        this.controller = controller;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        HeroVideoPlayerView player = controller.player;
        if (controller.playing && player != null) {
            controller.position = (int) player.heroPlayer.getPositionMs();
            PlaybackController.update(controller);
            controller.choreographer.postFrameCallback(this);
        }
    }
}
