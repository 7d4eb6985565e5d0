package app.core;

/**
 * A pending deletion and the local file path stored for its source item key.
 */
public final class MatchedItem {
    public final PendingDeletion pending;
    public final String path;

    public MatchedItem(PendingDeletion pending, String path) {
        this.pending = pending;
        this.path = path;
    }
}
