// Stand-in for React Native's FabricUIManager: the renderer's manager of native views. There is no
// native renderer here; it mounts the views it is asked to create, applies their props, and holds
// the event dispatcher and the listeners of its layout passes.
package com.facebook.react.fabric;

import android.view.View;

import app.core.ReactContext4;
import app.core.ReactViewProps;
import app.core.SurfaceEventDispatcher;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ViewManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FabricUIManager {
    public final SurfaceEventDispatcher mEventDispatcher = new SurfaceEventDispatcher();
    public final List<Object> uiManagerEventListeners = new CopyOnWriteArrayList<>();
    private final Map<Integer, View> views = new HashMap<>();
    private final Map<Integer, ViewManager<?, ?>> managers = new HashMap<>();

    public FabricUIManager() {}

    public void addUIManagerEventListener(Object listener) {
        uiManagerEventListeners.add(listener);
    }

    public void removeUIManagerEventListener(Object listener) {
        uiManagerEventListeners.remove(listener);
    }

    /** Creates and mounts a view of the named component on the context's surface. */
    public synchronized View createView(ReactContext4 context, String componentName, int reactTag, ReadableMap props) {
        ViewManager<?, ?> manager = context.reactInstance.getViewManager(componentName);
        if (manager == null) {
            throw new IllegalArgumentException("No view manager named " + componentName);
        }
        View view = manager.A0P(new ReactViewProps(props), null, context, reactTag);
        views.put(reactTag, view);
        managers.put(reactTag, manager);
        return view;
    }

    public synchronized View getView(int reactTag) {
        return views.get(reactTag);
    }

    public synchronized void synchronouslyUpdateViewOnUIThread(int reactTag, ReadableMap props) {
        View view = views.get(reactTag);
        if (view != null) {
            managers.get(reactTag).A0Z(view, new ReactViewProps(props));
        }
    }

    /** Runs a command of the view's manager on the view, through the manager's delegate. */
    public synchronized void dispatchCommand(int reactTag, String commandName, ReadableArray args) {
        View view = views.get(reactTag);
        if (view == null) {
            throw new IllegalArgumentException("No view with tag " + reactTag);
        }
        managers.get(reactTag).getDelegate().setPropertyArray(view, args, commandName);
    }

    /** Unmounts the view; its manager is told it was dropped. */
    public synchronized void dropView(int reactTag) {
        View view = views.remove(reactTag);
        if (view != null) {
            managers.remove(reactTag).A0X(view);
        }
    }
}
