/*
 * Wraps a drag payload and its type in a DragDispatchEvent addressed by the context's surface id
 * and the view's id, then sends it through the React context's event dispatcher. The view's
 * context must be a ReactContext3, or the cast fails.
 */
package app.core;

import android.content.Context;
import android.view.View;

import com.facebook.react.bridge.WritableMap;

public abstract class DragEventDispatcher {
    public static final void dispatchDragEvent(View view, WritableMap writableMap, Integer num) {
        Context requireContext = Preconditions2.requireContext(view);
        SurfaceEventDispatcher dispatcher = EventDispatchers.getDispatcher((ReactContext3) requireContext);
        dispatcher.dispatchEvent(new DragDispatchEvent(writableMap, num, EventDispatchers.getSurfaceId(requireContext), view.getId()));
    }
}
