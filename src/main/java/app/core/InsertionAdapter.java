package app.core;

/**
 * Inserts one entity: the statement text comes from createQuery, its arguments from bind.
 */
public abstract class InsertionAdapter<T> {
    protected abstract String createQuery();

    protected abstract void bind(SqlStatement statement, T entity);

    public final void insert(SqlDatabase connection, T entity) {
        SqlStatement statement = connection.prepareStatement(createQuery());
        try {
            bind(statement, entity);
            statement.step();
        } finally {
            statement.close();
        }
    }
}
