package app.core;

/**
 * The root of the sequence helper classes; it declares nothing.
 */
public abstract class SequenceBaseRoot {
}
