package app.core;

/**
 * Takes one value at a time.
 */
public interface Acceptor {
    void accept(Object value);
}
