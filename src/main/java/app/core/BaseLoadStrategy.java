package app.core;

/**
 * The plain way of loading a library: one attempt, no recovery.
 */
public final class BaseLoadStrategy {
    public BaseLoadStrategy(int unused) {
    }
}
