package app.core;

/**
 * Holds the connection wrapper of an open helper, made once the database first opens.
 */
public final class DatabaseRef {
    public DatabaseConnection database;
}
