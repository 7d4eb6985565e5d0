package app.core;

/** What the config receiver does with one pushed param. */
public enum StorageAction {
    ADD,
    SKIP,
    ADD_WITH_SCHEMA_DEFAULT_MARKER;
}
