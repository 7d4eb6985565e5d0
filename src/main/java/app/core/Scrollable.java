package app.core;

/**
 * A view that scrolls to a position, at once or smoothly.
 */
public interface Scrollable {
    void scrollToPosition(int x, int y);

    void smoothScrollToPosition(int x, int y);
}
