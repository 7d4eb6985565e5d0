package app.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Opens a database file and creates its tables through the database that owns it.
 */
public final class DatabaseOpenHelper extends SQLiteOpenHelper {
    public final WorkerStatus callback;
    public final DatabaseRef ref;
    public final boolean allowDataLoss;

    public DatabaseOpenHelper(Context context, WorkerStatus callback, DatabaseRef ref, String name, boolean allowDataLoss) {
        super(context, name, null, callback.version);
        this.callback = callback;
        this.ref = ref;
        this.allowDataLoss = allowDataLoss;
    }

    /** Opens the database on first use and returns its connection. */
    public final synchronized DatabaseConnection create() {
        if (ref.database == null) {
            ref.database = new DatabaseConnection(getWritableDatabase());
        }
        return ref.database;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        callback.createAllTables(new DatabaseConnection(db));
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (!allowDataLoss) {
            throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion + " is required");
        }
        // Without migrations the tables are dropped and made again.
        ArrayList<String> tables = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%' AND name <> 'android_metadata'", null)) {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        }
        for (String table : tables) {
            db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
        onCreate(db);
    }

    @Override
    public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }
}
