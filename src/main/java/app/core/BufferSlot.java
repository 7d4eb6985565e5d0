package app.core;

/**
 * One slot of a TripleBuffer: written with a state S, held by the reader while it renders with
 * params P.
 */
public interface BufferSlot<S, P> {
    void updateState(Object state);

    void acquire();

    void release();

    void render(Object params);
}
