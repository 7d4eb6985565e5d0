package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The app manager's dispatcher: runs app-manager blocks for a caller and posts to the main thread.
 * listeners holds the modules registered for app-manager changes (library v2 api).
 */
public final class MainDispatcher2 {
    public static final MainDispatcher2 INSTANCE = new MainDispatcher2();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Set<ObserverKey> listeners = new CopyOnWriteArraySet<>();

    /** Runs block and returns its value; the app-manager stand-in answers at once, so it never suspends. */
    public static Object execute(ReactContext2 reactContext, Continuation2 continuation, Object block) {
        return ((kotlin.jvm.functions.Function0) block).invoke();
    }

    /** The app manager is a device service; this build binds none, so there is nothing to wait for. */
    public static void checkReady() {}

    /** Runs call on the app manager service; with no service bound, the caller's default comes back. */
    public static Object call(MainDispatcher2 appManager, Object defaultValue, Object call) {
        return defaultValue;
    }
}
