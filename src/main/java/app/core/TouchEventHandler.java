package app.core;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.bridge.WritableNativeMap;

/**
 * Turns a root view's touches into topTouchStart, topTouchMove, topTouchEnd and topTouchCancel
 * of the view under the first pointer. Once a child takes the gesture, the rest of it is dropped.
 */
public final class TouchEventHandler {
    public final View root;
    public boolean childGestureActive;
    public int targetTag = View.NO_ID;
    public long gestureDownTime;

    public TouchEventHandler(View root) {
        this.root = root;
    }

    public boolean getHandlingNativeGesture() {
        return childGestureActive;
    }

    public void setHandlingNativeGesture(boolean active) {
        childGestureActive = active;
    }

    public void handleTouchEvent(MotionEvent event, Context context, UiEventDispatcher dispatcher) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // The root sees a touch that no child takes twice (intercept, then its own touch):
            // the gesture it has started gives one start.
            if (targetTag != View.NO_ID && event.getDownTime() == gestureDownTime) {
                return;
            }
            gestureDownTime = event.getDownTime();
            childGestureActive = false;
            targetTag = findTarget(root, event.getX(), event.getY());
            send(event, "topTouchStart", dispatcher);
        } else if (!childGestureActive && targetTag != View.NO_ID) {
            switch (action) {
                case MotionEvent.ACTION_UP:
                    send(event, "topTouchEnd", dispatcher);
                    targetTag = View.NO_ID;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    send(event, "topTouchCancel", dispatcher);
                    targetTag = View.NO_ID;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    send(event, "topTouchStart", dispatcher);
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    send(event, "topTouchEnd", dispatcher);
                    break;
                default:
                    send(event, "topTouchMove", dispatcher);
                    break;
            }
        }
    }

    public void dispatchTouch(MotionEvent event, Context context, UiEventDispatcher dispatcher) {
        handleTouchEvent(event, context, dispatcher);
    }

    /** A child took the gesture: JavaScript's touch is cancelled once. */
    public void onChildStartedGesture(MotionEvent event, Context context, UiEventDispatcher dispatcher) {
        if (!childGestureActive && targetTag != View.NO_ID) {
            send(event, "topTouchCancel", dispatcher);
            childGestureActive = true;
            targetTag = View.NO_ID;
        }
    }

    public void dispatchTouchMove(MotionEvent event, Context context, UiEventDispatcher dispatcher) {
        onChildStartedGesture(event, context, dispatcher);
    }

    private void send(MotionEvent event, String name, UiEventDispatcher dispatcher) {
        WritableNativeMap data = CompatUtils.newWritableMap();
        data.putInt("target", targetTag);
        data.putInt("identifier", event.getPointerId(event.getActionIndex()));
        data.putDouble("pageX", DensityUtil.pxToDp(event.getX()));
        data.putDouble("pageY", DensityUtil.pxToDp(event.getY()));
        data.putDouble("timestamp", event.getEventTime());
        dispatcher.dispatchEvent(new UiEvent(EventDispatchers.getSurfaceId(root), targetTag, name, data));
    }

    /** The id of the deepest view with an id that holds the point, in the root's coordinates. */
    public static int findTarget(View view, float x, float y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float childX = x + group.getScrollX() - child.getLeft();
                float childY = y + group.getScrollY() - child.getTop();
                if (child.getVisibility() == View.VISIBLE && childX >= 0 && childY >= 0
                        && childX < child.getWidth() && childY < child.getHeight()) {
                    int found = findTarget(child, childX, childY);
                    if (found != View.NO_ID) {
                        return found;
                    }
                }
            }
        }
        return view.getId();
    }
}
