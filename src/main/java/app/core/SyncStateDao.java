package app.core;

/**
 * Reads and writes sync_metadata: per sync type its status, item count and the time of its last
 * completed run. Each write creates the type's row when it is missing.
 */
public final class SyncStateDao {
    public final WorkerStatus database;

    public SyncStateDao(WorkerStatus database) {
        this.database = database;
    }

    public final void upsert(SyncState state) {
        updateStatus(state.status, state.syncType);
    }

    public final void updateStatus(SyncStatus status, String syncType) {
        database.runInTransaction(() -> {
            database.execute("INSERT OR IGNORE INTO sync_metadata (sync_type, status) VALUES (?, ?)", syncType, status.name());
            database.execute("UPDATE sync_metadata SET status = ? WHERE sync_type = ?", status.name(), syncType);
        });
    }

    public final void updateSyncResult(SyncStatus status, String syncType, int itemCount, long timestamp) {
        database.runInTransaction(() -> {
            updateStatus(status, syncType);
            database.execute("UPDATE sync_metadata SET item_count = ?, last_sync_timestamp = ? WHERE sync_type = ?",
                    itemCount, timestamp, syncType);
        });
    }

    /** When the cloud sync last completed (query 22), or null. */
    public final Long getLastCloudSyncTimestamp() {
        return (Long) database.runOnConnection(true, false, DatabaseQueryDispatcher.of(22));
    }
}
