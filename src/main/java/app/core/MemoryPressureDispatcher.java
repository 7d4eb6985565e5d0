package app.core;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes the system's memory trims on to the registered observers.
 */
public final class MemoryPressureDispatcher implements ComponentCallbacks2 {
    public final CopyOnWriteArrayList<MemoryPressureObserver> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void onTrimMemory(int level) {
        for (MemoryPressureObserver listener : listeners) {
            listener.handleMemoryPressure(level);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {}

    @Override
    public void onLowMemory() {}
}
