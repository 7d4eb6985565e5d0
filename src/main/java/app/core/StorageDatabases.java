package app.core;

import android.database.sqlite.SQLiteDatabase;

public final class StorageDatabases {
    public static SQLiteDatabase open(StorageDatabaseSupplier supplier) {
        return supplier.getWritableDatabase();
    }
}
