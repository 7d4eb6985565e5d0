package app.core;

import android.view.MotionEvent;
import android.view.View;

/**
 * Marks a view pressed while a press that it captured lasts.
 */
public final class InputDispatcher {
    private InputDispatcher() {}

    public static void dispatchPress(MotionEvent event, View view) {
        view.setPressed(true);
    }

    public static void dispatchRelease(MotionEvent event, View view) {
        view.setPressed(false);
    }
}
