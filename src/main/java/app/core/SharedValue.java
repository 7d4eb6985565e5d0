package app.core;

/**
 * A value shared through SharedFieldHolder.
 */
public interface SharedValue {
}
