package app.core;

import android.os.Handler;
import android.os.Looper;

import com.meta.libraries.appmanager.AppManagerClient;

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

    /**
     * Runs block (a function or a ValueFactory) and returns its value; the app-manager stand-in
     * answers at once, so it never suspends.
     */
    public static Object execute(ReactContext2 reactContext, Continuation2 continuation, Object block) {
        if (block instanceof ValueFactory) {
            return ((ValueFactory) block).compute();
        }
        return ((kotlin.jvm.functions.Function0) block).invoke();
    }

    /** The app manager's client answers in this process, so there is nothing to wait for. */
    public static void checkReady() {}

    /**
     * Runs call on the app manager: a page of its package query is asked of its client; for any
     * other call the caller's default comes back.
     */
    public static Object call(MainDispatcher2 appManager, Object defaultValue, Object call) {
        if (call instanceof PackageInfoPageCall) {
            PackageInfoPageCall page = (PackageInfoPageCall) call;
            return AppManagerClient.getInstance().getAllPackageInfo(ApplicationProvider.get(), page.start.element, page.pageSize);
        }
        return defaultValue;
    }
}
