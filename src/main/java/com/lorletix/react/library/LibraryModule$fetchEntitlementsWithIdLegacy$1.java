/*
 * Result receiver for an entitlements fetch: code 0 resolves the promise with null, and every
 * other code logs an error and rejects with the same message.
 */
package com.lorletix.react.library;

import core.Logger;

import android.os.Bundle;
import android.os.ResultReceiver;

import com.facebook.react.bridge.Promise;

public final class LibraryModule$fetchEntitlementsWithIdLegacy$1 extends ResultReceiver {
    public final Promise promise;

    public LibraryModule$fetchEntitlementsWithIdLegacy$1(Promise promise) {
        // A null Handler makes onReceiveResult run on whichever thread sends the result.
        super(null);
        this.promise = promise;
    }

    @Override
    public final void onReceiveResult(int resultCode, Bundle bundle) {
        if (resultCode == 0) {
            promise.resolve(null);
            return;
        }
        Logger.logError("LibraryModule", "Unable to fetch entitlements with given appIds");
        promise.reject(new Exception("Unable to fetch entitlements with given appIds"));
    }
}
