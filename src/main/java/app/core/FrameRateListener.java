package app.core;

/**
 * Told about the frame rate while a scroll view scrolls.
 */
public interface FrameRateListener {}
