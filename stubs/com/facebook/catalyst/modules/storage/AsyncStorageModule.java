// Stand-in for React Native's AsyncStorage native module: holds the supplier of its SQLite
// database (RKStorage, table catalystLocalStorage), which the app clears on logout.
package com.facebook.catalyst.modules.storage;

import app.core.StorageDatabaseSupplier;

import com.facebook.react.bridge.NativeModule;

public class AsyncStorageModule implements NativeModule {
    public final StorageDatabaseSupplier A01;

    public AsyncStorageModule(StorageDatabaseSupplier databaseSupplier) {
        this.A01 = databaseSupplier;
    }

    @Override
    public String getName() {
        return "AsyncStorage";
    }

    @Override
    public void invalidate() {}
}
