package app.core;

import android.view.View;

public final class InsetsHelper {
    // The insets of the window the view is attached to, or null when it is not attached
    public static WindowInsets insetsOf(View view) {
        android.view.WindowInsets insets = view.getRootWindowInsets();
        return insets == null ? null : new WindowInsets(insets);
    }
}
