package core;

import com.facebook.react.bridge.Promise;

/**
 * Resolves an id made safe as a file name and URI segment: each character other than a letter,
 * digit, '.', '_' or '-' becomes '_'.
 */
public final class SanitizeUriTask implements Runnable {
    public final String id;
    public final Promise promise;

    public SanitizeUriTask(String id, Promise promise) {
        this.id = id;
        this.promise = promise;
    }

    @Override
    public final void run() {
        promise.resolve(id == null ? null : id.replaceAll("[^A-Za-z0-9._-]", "_"));
    }
}
