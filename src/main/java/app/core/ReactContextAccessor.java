package app.core;

import com.facebook.react.runtime.ReactHostImpl;

/**
 * Reads the React context of a host's running instance.
 */
public final class ReactContextAccessor {
    private ReactContextAccessor() {}

    /** The context, or null while the host has no instance. */
    public static ReactContext3 getReactContext(ReactHostImpl host) {
        return host.getCurrentReactContext();
    }
}
