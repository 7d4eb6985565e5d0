package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The main-thread handler, and the releases queued to run on it.
 */
public final class MainHandlers {
    public static final MainHandlers INSTANCE = new MainHandlers();
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final List<Runnable> queue = new ArrayList<>();

    private MainHandlers() {
    }
}
