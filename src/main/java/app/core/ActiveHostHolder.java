package app.core;

import android.app.Application;

import com.facebook.react.runtime.ReactHostImpl;

/**
 * Process-wide start state: the application that hosts React, when it started, and the React host
 * that the first activity builds and later activities reuse.
 */
public final class ActiveHostHolder {
    public static ReactHostProvider activeHost;
    public static long startUptimeMs;
    public static Application applicationContext;
    public static ReactHostImpl host;
    /** Set once the feature-flag override has been applied. */
    public static boolean initialized;
    /** The tag the activity's performance logger is configured with; none in this build. */
    public static Object perfTag;
    /** The memory listener attached to the host's memory pressure router. */
    public static final MemoryPressureCallback memoryListener = new MemoryPressureCallback();

    private ActiveHostHolder() {
    }
}
