package app.core;

/** Why the library asks the app manager for work. */
public enum RequestOrigin {
    REFETCH
}
