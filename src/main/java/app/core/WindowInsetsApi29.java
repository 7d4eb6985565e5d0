package app.core;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

/**
 * The fit of system window insets from API 29 on, where View offers it.
 */
public final class WindowInsetsApi29 {
    private WindowInsetsApi29() {}

    /** Fills outLocalInsets with the part of inInsets that the view consumes itself. */
    public static void computeFitSystemWindows(Rect inInsets, Rect outLocalInsets, View view) {
        WindowInsets insets = new WindowInsets.Builder().setSystemWindowInsets(Insets.of(inInsets)).build();
        view.computeSystemWindowInsets(insets, outLocalInsets);
    }
}
