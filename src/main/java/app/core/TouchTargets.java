package app.core;

import android.view.View;

/**
 * The view that took the latest touch and so stays the target of the rest of its gesture.
 */
public final class TouchTargets {
    public static View current;

    private TouchTargets() {}

    public static void onTouch(View target) {
        current = target;
    }
}
