package app.core;

import com.facebook.react.panelapp.VideoTrimmerModule;

// Timeout handler for service binding
public final class BindTimeoutRunnable implements Runnable {
    public static final String __redex_internal_original_name = "VideoTrimmerModule$bindTimeoutRunnable$1";
    public final VideoTrimmerModule module;

    public BindTimeoutRunnable(VideoTrimmerModule module) {
        this.module = module;
    }

    @Override
    public final void run() {
        // Each pending request is cleared before its promise is rejected while holding module.lock,
        // so code taking the same lock finds nothing pending after the timeout.
        synchronized (module.lock) {
            if (module.pendingTrim != null) {
                PendingTrimRequest pending = module.pendingTrim;
                module.pendingTrim = null;
                pending.promise.reject("SERVICE_BIND_TIMEOUT",
                        "Timed out waiting for VideoTrimmerService to connect");
            }
            if (module.pendingCanTrim != null) {
                PendingTrimOperation op = module.pendingCanTrim;
                module.pendingCanTrim = null;
                op.promise.reject("SERVICE_BIND_TIMEOUT",
                        "Timed out waiting for VideoTrimmerService to connect");
            }
        }
    }
}
