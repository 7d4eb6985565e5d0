package app.core;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * The native-library loader's process state, set up by ReactApplication.attachBaseContext.
 */
public final class NativeLoader {
    public static boolean enabled = true;
    /** 0 until computed; then 1 regular, 2 system, 3 updated system app. */
    public static int appType;
    public static Context applicationContext;
    public static AppLibraryInfo appLibraryInfo;
    public static LibraryResolver libraryResolver;
    public static StrategyLoader loadStrategy;
    public static volatile LibrarySource[] soSources;
    public static final ReentrantReadWriteLock sourcesLock = new ReentrantReadWriteLock();
    public static final AtomicInteger sourcesVersion = new AtomicInteger();

    private NativeLoader() {
    }

    public static boolean isInitialized() {
        return soSources != null;
    }

    /** Loads a native library; fails with UnsatisfiedLinkError when it is not there. */
    public static boolean loadLibrary(String name) {
        System.loadLibrary(name);
        return true;
    }
}
