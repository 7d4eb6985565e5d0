package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** AsyncStorage's database, RKStorage, with its key-value table catalystLocalStorage. */
public final class StorageDatabaseSupplier extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "RKStorage";
    public final Context context;

    public StorageDatabaseSupplier(Context context) {
        super(context, DATABASE_NAME, null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE catalystLocalStorage (key TEXT PRIMARY KEY, value TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public static synchronized void closeDatabase(StorageDatabaseSupplier supplier) {
        supplier.close();
    }

    /** Closes and deletes the database file; false when it could not be deleted. */
    public static synchronized boolean deleteDatabase(StorageDatabaseSupplier supplier) {
        supplier.close();
        return supplier.context.deleteDatabase(DATABASE_NAME);
    }
}
