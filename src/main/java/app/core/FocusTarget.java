package app.core;

/**
 * Which children may anchor a scroll view's visible content, and the scroll offset at or below
 * which the view returns to the start.
 */
public final class FocusTarget {
    public final int startIndex;
    public final Number threshold;

    public FocusTarget(int startIndex, Number threshold) {
        this.startIndex = startIndex;
        this.threshold = threshold;
    }
}
