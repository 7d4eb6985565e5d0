package app.core;

import com.facebook.react.runtime.ReactLifecycleStateManager;

/**
 * The application that owns the process's React host (kept in ActiveHostHolder.host).
 */
public interface ReactHostProvider {
    /** The lifecycle state of the host; before the host is built it has none. */
    default ReactLifecycleStateManager getReactLifecycleStateManager() {
        return ActiveHostHolder.host == null ? null : ActiveHostHolder.host.reactLifecycleStateManager;
    }
}
