/*
 * Listener that stores a React promise and a string result callback; its constructor passes 0 to
 * AppManagerListener and adds no behaviour of its own.
 */
package com.lorletix.react.library;

import app.core.ResultCallback;

import com.facebook.react.bridge.Promise;
import com.meta.libraries.appmanager.AppManagerListener;

public final class LibraryModule$fetchEntitlementsWithIdAMC$listener$1 extends AppManagerListener {
    public final ResultCallback<String> callback;
    public final Promise promise;

    public LibraryModule$fetchEntitlementsWithIdAMC$listener$1(Promise promise, ResultCallback callback) {
        super(0);
        this.callback = callback;
        this.promise = promise;
    }
}
