package app.core;

/** A source of one value, made when compute is called. */
public interface ValueFactory {
    Object compute();
}
