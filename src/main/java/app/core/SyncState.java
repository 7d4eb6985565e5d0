package app.core;

/**
 * One row of sync_metadata: the state of a sync type ("local" or "cloud").
 */
public final class SyncState {
    public final SyncStatus status;
    public final String syncType;

    public SyncState(SyncStatus status, String syncType) {
        this.status = status;
        this.syncType = syncType;
    }
}
