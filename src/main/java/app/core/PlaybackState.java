package app.core;

/**
 * The steps that a back gesture can run, in the order they were added; active is the step that
 * the gesture in progress runs.
 */
public final class PlaybackState {
    public final StepList<DialogAnimator> steps = new StepList<>();
    public DialogAnimator active;

    /** Drops the step of the gesture in progress. */
    public static void cancelActive(PlaybackState state) {
        state.active = null;
    }
}
