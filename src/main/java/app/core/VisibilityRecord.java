package app.core;

/**
 * The visibility of one image: when it was shown and hidden, and its caller's context.
 */
public class VisibilityRecord extends RequestState {
    public Integer phase = AppConstants.NONE;
    public long visibleAt = -1L;
    public long invisibleAt = -1L;
    public String[] contextChain;
    public String contextMap;
    public String feedUnitId;

    /** Forgets what was recorded, so the next visible transition is recorded again. */
    public void flush() {
        phase = AppConstants.NONE;
        visibleAt = -1L;
        invisibleAt = -1L;
    }
}
