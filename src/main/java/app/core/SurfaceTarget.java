package app.core;

import android.util.Log;

/**
 * The logger of one playback session: logs its events until it is finished.
 */
public final class SurfaceTarget {
    public final String sessionKey;
    public boolean finished;

    public SurfaceTarget(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public final void logEvent(Object a1, Object a2, Object a3, Object a4, Object a5, Object a6, Object a7, Object a8, Object a9, Object a10, Object a11, Object a12,
            String event, String sessionKey, Object a15, Object a16, Object a17, Object a18, long positionMs, long loadTime, long timestamp, boolean flag) {
        if (!finished) {
            Log.d("PlayerListener", event + " session=" + sessionKey + " position=" + positionMs + " at " + timestamp);
        }
    }

    public final void finish(long reason) {
        finished = true;
    }

    public SurfaceOwner owner;

    /** Binds this session's logger to the owner of the surface it logs. */
    public final void attach(SurfaceOwner owner) {
        this.owner = owner;
    }
}
