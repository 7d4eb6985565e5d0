package app.core;

import android.view.MotionEvent;
import android.view.View;

/**
 * A root view that reports pointer input: told when its touch state is reset and when a child
 * starts a gesture of its own. Each view overrides one of the two pairs of names.
 */
public interface PointerEventListener {
    default void onPointerReset(MotionEvent event) {
        resetTouchState(event);
    }

    default void onPointerEvent(MotionEvent event, View target) {
        dispatchChildTouchEvent(event, target);
    }

    default void resetTouchState(MotionEvent event) {
        onPointerReset(event);
    }

    default void dispatchChildTouchEvent(MotionEvent event, View target) {
        onPointerEvent(event, target);
    }
}
