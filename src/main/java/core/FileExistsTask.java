package core;

import com.facebook.react.bridge.Promise;

import java.io.File;

/**
 * Resolves whether a file is at the path.
 */
public final class FileExistsTask implements Runnable {
    public final String filePath;
    public final Promise promise;

    public FileExistsTask(String filePath, Promise promise) {
        this.filePath = filePath;
        this.promise = promise;
    }

    @Override
    public final void run() {
        promise.resolve(filePath != null && new File(filePath).exists());
    }
}
