package app.core;

/**
 * A step that a back gesture or a dialog runs; the playback picks the last enabled one.
 */
public abstract class DialogAnimator {
    public boolean enabled;

    public DialogAnimator(boolean enabled) {
        this.enabled = enabled;
    }
}
