package app.core;

/**
 * What deleting one matched file did: its size before, whether it is gone, and whether it
 * existed before the delete.
 */
public final class DeletionOutcome {
    public final PendingDeletion pending;
    public final String path;
    public final long length;
    public final boolean deleted;
    public final boolean existed;

    public DeletionOutcome(PendingDeletion pending, String path, long length, boolean deleted, boolean existed) {
        this.pending = pending;
        this.path = path;
        this.length = length;
        this.deleted = deleted;
        this.existed = existed;
    }
}
