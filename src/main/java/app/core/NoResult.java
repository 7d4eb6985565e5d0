package app.core;

/** The result type of an Action that gives nothing back (its invoke returns null). */
public final class NoResult {
    private NoResult() {
    }
}
