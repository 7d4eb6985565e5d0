package app.core;

import android.database.sqlite.SQLiteProgram;

/**
 * SQL text with the arguments that bind to its placeholders.
 */
public interface SqlQuery {
    String getSql();

    void bindTo(SQLiteProgram program);
}
