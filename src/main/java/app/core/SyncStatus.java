package app.core;

/**
 * The state of one kind of gallery sync, stored by name in sync_metadata.status.
 */
public enum SyncStatus {
    IN_PROGRESS,
    COMPLETED,
    FAILED
}
