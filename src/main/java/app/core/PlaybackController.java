package app.core;

import android.view.Choreographer;

/**
 * The state of the gallery's media controls for their player: playing, audible, position and
 * scrubbing. Each change is published as a PlayerStateSnapshot.
 */
public final class PlaybackController {
    public final Choreographer choreographer = Choreographer.getInstance();
    public final ProgressFrameCallback frameCallback = new ProgressFrameCallback(this);
    public final AnimatedValue<PlayerStateSnapshot> snapshots = new AnimatedValue<>(new PlayerStateSnapshot(false, false, false, 0, 0));
    public HeroVideoPlayerView player;
    public boolean playing;
    public boolean audible = true;
    public boolean muted;
    public boolean scrubbing;
    public int position;
    public Function2 playCallback;
    public Function2 volumeCallback;

    /** Publishes the current state; the duration is the player's. */
    public static void update(PlaybackController controller) {
        HeroVideoPlayerView current = controller.player;
        int duration = current != null ? (int) current.heroPlayer.getDurationMs() : 0;
        controller.muted = !controller.audible;
        controller.snapshots.setValue(new PlayerStateSnapshot(controller.playing, controller.muted, controller.scrubbing, controller.position, duration));
    }

    public static void notifyChanged(PlaybackController controller) {
        controller.audible = !controller.muted;
        update(controller);
    }
}
