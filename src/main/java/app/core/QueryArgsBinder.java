package app.core;

import android.database.sqlite.SQLiteQuery;

/**
 * Binds a query's arguments to the compiled SQLite query before its cursor is made.
 */
public final class QueryArgsBinder {
    public final SqlQuery query;

    public QueryArgsBinder(SqlQuery query) {
        this.query = query;
    }

    public final void bind(SQLiteQuery program) {
        query.bindTo(program);
    }
}
