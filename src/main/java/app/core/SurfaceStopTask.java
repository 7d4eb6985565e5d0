package app.core;

import com.facebook.react.runtime.ReactHostImpl;
import com.facebook.react.runtime.ReactInstance;
import com.facebook.react.runtime.ReactSurfaceImpl;

import java.util.function.Consumer;

/** Stops a surface on the host's React instance. */
public final class SurfaceStopTask implements Consumer<ReactInstance> {
    public final ReactHostImpl host;
    public final ReactSurfaceImpl surface;
    public final String callerName;
    public final int kind;

    public SurfaceStopTask(ReactHostImpl host, ReactSurfaceImpl surface, String callerName, int kind) {
        this.host = host;
        this.surface = surface;
        this.callerName = callerName;
        this.kind = kind;
    }

    @Override
    public void accept(ReactInstance instance) {
        instance.stopSurface(surface);
    }
}
