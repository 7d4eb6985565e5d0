package app.core;

/**
 * An open connection to a SQLite database that hands out prepared statements.
 */
public interface SqlDatabase {
    SqlStatement prepareStatement(String sql);
}
