package core;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** One background thread shared by the app's modules. */
public final class BackgroundExecutor {
    private static final Executor SHARED = Executors.newSingleThreadExecutor();

    public static Executor shared() {
        return SHARED;
    }

    public static Executor getInstance() {
        return SHARED;
    }
}
