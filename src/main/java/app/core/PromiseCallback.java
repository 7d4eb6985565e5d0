package app.core;

import com.facebook.react.bridge.Promise;

/** The promise a launched task settles with its result or its failure. */
public final class PromiseCallback {
    public final Promise promise;

    public PromiseCallback(Promise promise) {
        this.promise = promise;
    }
}
