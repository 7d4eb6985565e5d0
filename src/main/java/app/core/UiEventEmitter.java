/*
 * Wraps a payload and event name in a UiEvent addressed by the view's surface id and view id, and
 * sends it through the event dispatcher taken from the view's React context.
 */
package app.core;

import android.view.View;

import com.facebook.react.bridge.WritableMap;

public abstract class UiEventEmitter {
    public static final void emitEvent(View view, WritableMap writableMap, String eventName) {
        ReactContext3 context = EventDispatchers.getContext(view);
        view.getId();
        Preconditions2.checkArg(context, 0);

        SurfaceEventDispatcher dispatcher = EventDispatchers.getEventDispatcher(context);
        int surfaceId = EventDispatchers.getSurfaceId(view);
        int viewId = view.getId();

        dispatcher.dispatchEvent(
                new UiEvent(surfaceId, viewId, eventName, writableMap)
                );
    }
}
