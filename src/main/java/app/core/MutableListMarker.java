package app.core;

/**
 * Marks a Kotlin list as mutable.
 */
public interface MutableListMarker extends MutableIterableMarker {
}
