package app.core;

/**
 * Marks an iterator or iterable whose elements may be removed through it.
 */
public interface MutableIterableMarker {
}
