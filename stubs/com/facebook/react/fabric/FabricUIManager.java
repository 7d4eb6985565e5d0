// Stand-in for React Native's FabricUIManager: the renderer's manager of native views. There is no
// native renderer here; it holds the event dispatcher and the listeners of its layout passes.
package com.facebook.react.fabric;

import app.core.SurfaceEventDispatcher;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FabricUIManager {
    public final SurfaceEventDispatcher mEventDispatcher = new SurfaceEventDispatcher();
    public final List<Object> uiManagerEventListeners = new CopyOnWriteArrayList<>();

    public FabricUIManager() {}

    public void addUIManagerEventListener(Object listener) {
        uiManagerEventListeners.add(listener);
    }

    public void removeUIManagerEventListener(Object listener) {
        uiManagerEventListeners.remove(listener);
    }
}
