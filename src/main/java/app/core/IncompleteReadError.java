package app.core;

/** The MP4 file ended before its moov box was read. */
public final class IncompleteReadError extends Exception {
    public IncompleteReadError() {
        super("No moov box found");
    }
}
