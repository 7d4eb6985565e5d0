package app.core;

/** The repository of performance-logging artifacts that ArtifactUpdateChecker keeps up to date. */
public final class DataRepository {
}
