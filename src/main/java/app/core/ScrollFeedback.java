package app.core;

/**
 * Gives feedback when a scroll progresses or reaches its limit.
 */
public interface ScrollFeedback {
    void onScrollLimit(int deltaX, int deltaY, int inputDevice, boolean isPrimary);

    void onScrollProgress(int deltaX, int deltaY, int inputDevice, int source);
}
