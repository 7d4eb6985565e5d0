package app.core;

/**
 * Takes each int value of an animation (AnimatorUpdateDispatcher kind 0).
 */
public interface ValueSetter {
    void setValue(int value);
}
