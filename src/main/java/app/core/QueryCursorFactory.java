package app.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

/**
 * Cursor factory that binds typed arguments, which rawQuery's string arguments cannot carry.
 */
public final class QueryCursorFactory implements SQLiteDatabase.CursorFactory {
    public final QueryArgsBinder binder;

    public QueryCursorFactory(QueryArgsBinder binder) {
        this.binder = binder;
    }

    @Override
    public final Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
        binder.bind(query);
        return new SQLiteCursor(driver, editTable, query);
    }
}
