package app.core;

/**
 * States of a unit of work, in the order of the codes the work table stores.
 */
public enum WorkState {
    ENQUEUED,
    RUNNING,
    SUCCEEDED,
    FAILED,
    BLOCKED,
    CANCELLED
}
