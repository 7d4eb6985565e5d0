package app.core;

import android.view.Choreographer;

/**
 * The trimmer's state for its player: the kept range [start, end], the playhead position and the
 * duration in ms, and whether the range is playing (previewing). Each change is published as a
 * SeekState. While previewing, each frame moves the playhead with the player and stops at end.
 */
public final class ScrubController {
    public final Choreographer choreographer = Choreographer.getInstance();
    public final Choreographer.FrameCallback frameCallback = this::onFrame;
    public final AnimatedValue<SeekState> state = new AnimatedValue<>(new SeekState(0, 0, 0, 0, false, null));
    public HeroVideoPlayerView player;
    public boolean previewing;
    public boolean previewPending;
    public ScrubSource activeSource;
    public int start;
    public int end;
    public int position;
    public int duration;
    /** Hears (playing, position) after each play or pause. */
    public Function2 callback;
    /** Hears (start, end) after a handle is let go. */
    public Function2 rangeListener;
    /** Hears (source name, position) after a handle or the playhead is let go. */
    public Function2 seekListener;

    /** Takes the duration of a newly known video: the range becomes all of it. */
    public final void setDuration(int durationMs) {
        if (durationMs != duration) {
            duration = durationMs;
            start = 0;
            end = durationMs;
            position = 0;
            update(this);
        }
    }

    private void onFrame(long frameTimeNanos) {
        HeroVideoPlayerView current = player;
        if (!previewing || current == null) {
            return;
        }
        int now = (int) current.heroPlayer.currentPosition();
        // The player may still report the old position until its seek to start is done.
        if (previewPending && (now < start || now > end)) {
            choreographer.postFrameCallback(frameCallback);
            return;
        }
        previewPending = false;
        if (now >= end) {
            current.pause();
            previewing = false;
            position = end;
            if (callback != null) {
                callback.invoke(false, position);
            }
        } else {
            position = Math.max(now, start);
            choreographer.postFrameCallback(frameCallback);
        }
        update(this);
    }

    public static void update(ScrubController controller) {
        controller.state.setValue(new SeekState(controller.start, controller.end, controller.position, controller.duration, controller.previewing, controller.activeSource));
    }
}
