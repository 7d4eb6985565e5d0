package app.core;

import android.view.MotionEvent;
import android.view.View;

import com.facebook.react.bridge.WritableNativeMap;

/**
 * Turns a root view's hover into topPointerEnter, topPointerMove and topPointerLeave of the view
 * under the pointer, and topPointerCancel when a child takes the pointer.
 */
public final class HoverEventHandler {
    public final View root;
    public int childGestureId = -1;
    public int hoverTag = View.NO_ID;

    public HoverEventHandler(View root) {
        this.root = root;
    }

    public int getNativeGestureChildId() {
        return childGestureId;
    }

    public void setNativeGestureChildId(int id) {
        childGestureId = id;
    }

    /** Moves are sent on the intercept pass only, so each reaches JavaScript once. */
    public void handleHover(MotionEvent event, UiEventDispatcher dispatcher, boolean fromIntercept) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_HOVER_EXIT) {
            if (hoverTag != View.NO_ID) {
                send(event, hoverTag, "topPointerLeave", dispatcher);
                hoverTag = View.NO_ID;
            }
        } else if (action == MotionEvent.ACTION_HOVER_ENTER || action == MotionEvent.ACTION_HOVER_MOVE) {
            int target = TouchEventHandler.findTarget(root, event.getX(), event.getY());
            if (target != hoverTag) {
                if (hoverTag != View.NO_ID) {
                    send(event, hoverTag, "topPointerLeave", dispatcher);
                }
                send(event, target, "topPointerEnter", dispatcher);
                hoverTag = target;
            }
            if (fromIntercept) {
                send(event, target, "topPointerMove", dispatcher);
            }
        }
    }

    public void dispatchHover(MotionEvent event, UiEventDispatcher dispatcher, boolean fromIntercept) {
        handleHover(event, dispatcher, fromIntercept);
    }

    /** A child took the pointer: its hover in JavaScript is cancelled once per gesture. */
    public void dispatchChildHover(MotionEvent event, View child, UiEventDispatcher dispatcher) {
        int pointerId = event.getPointerId(event.getActionIndex());
        if (childGestureId != pointerId) {
            childGestureId = pointerId;
            send(event, child.getId(), "topPointerCancel", dispatcher);
        }
    }

    public void dispatchHoverChild(MotionEvent event, View child, UiEventDispatcher dispatcher) {
        dispatchChildHover(event, child, dispatcher);
    }

    private void send(MotionEvent event, int target, String name, UiEventDispatcher dispatcher) {
        WritableNativeMap data = CompatUtils.newWritableMap();
        data.putInt("pointerId", event.getPointerId(event.getActionIndex()));
        data.putDouble("clientX", DensityUtil.pxToDp(event.getX()));
        data.putDouble("clientY", DensityUtil.pxToDp(event.getY()));
        dispatcher.dispatchEvent(new UiEvent(EventDispatchers.getSurfaceId(root), target, name, data));
    }
}
