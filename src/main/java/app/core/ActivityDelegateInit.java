package app.core;

import com.facebook.react.runtime.ReactHostImpl;
import com.facebook.react.runtime.ReactSurfaceImpl;

/**
 * Binds a delegate to the process's React host and starts the activity's surface on it.
 */
public final class ActivityDelegateInit implements Runnable {
    public final HostDelegate delegate;

    public ActivityDelegateInit(HostDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        HostDelegate.Holder holder = delegate.reactHostHolder;
        ReactHostImpl host = ActiveHostHolder.host;
        holder.reactHost = host;
        if (host != null) {
            // The first commit names no JavaScript component for the surface.
            ReactSurfaceImpl surface = new ReactSurfaceImpl(holder.hostActivity, null);
            holder.surfaceBinding = surface;
            surface.start(host);
        }
    }
}
