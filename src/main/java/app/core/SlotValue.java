package app.core;

/**
 * An extra value kept in one point slot of a marker.
 */
public final class SlotValue<T> {
}
