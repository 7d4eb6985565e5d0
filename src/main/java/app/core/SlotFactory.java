package app.core;

/**
 * Makes the three slots of a TripleBuffer.
 */
public interface SlotFactory<T> {
    T create();
}
