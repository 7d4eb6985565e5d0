package app.core;

import java.util.concurrent.Executor;

/**
 * The app's shared background thread (core.BackgroundExecutor) under the media code's name.
 */
public final class BackgroundExecutor {
    private BackgroundExecutor() {}

    public static Executor getInstance() {
        return core.BackgroundExecutor.getInstance();
    }
}
