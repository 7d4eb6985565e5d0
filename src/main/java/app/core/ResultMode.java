package app.core;

/** How a value reached a session cache. */
public enum ResultMode {
    FETCH
}
