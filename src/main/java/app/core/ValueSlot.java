package app.core;

/** A typed config value slot of a ConfigValueBundle. */
public final class ValueSlot<T> {
}
