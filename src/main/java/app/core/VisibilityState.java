package app.core;

/**
 * How much of a grid card is on screen when it is bound.
 */
public enum VisibilityState {
    FULL
}
