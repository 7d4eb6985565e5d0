/*
 * Result receiver for the library refresh: code 0 resolves the promise with null, any other code
 * logs and rejects it.
 */
package com.lorletix.react.library;

import core.Logger;

import android.os.Bundle;
import android.os.ResultReceiver;

import com.facebook.react.bridge.Promise;

public final class LibraryModule$networkRefreshAsync$1$1 extends ResultReceiver {
    public final Promise promise;

    public LibraryModule$networkRefreshAsync$1$1(Promise promise) {
        // With no Handler, onReceiveResult runs on whichever thread sends the result.
        super(null);
        this.promise = promise;
    }

    @Override
    public final void onReceiveResult(int resultCode, Bundle bundle) {
        if (resultCode == 0) {
            promise.resolve(null);
            return;
        }
        Logger.logError("LibraryModule", "Unable to refresh OVRLibrary");
        promise.reject(new Exception("Unable to refresh OVRLibrary"));
    }
}
