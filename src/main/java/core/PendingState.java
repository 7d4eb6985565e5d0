package core;

/** The state of a cancellable continuation that has not been resumed or cancelled. */
public interface PendingState {}
