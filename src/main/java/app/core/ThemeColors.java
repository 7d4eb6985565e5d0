package app.core;

import android.content.Context;
import android.util.TypedValue;

/**
 * Reads colours from the theme.
 */
public final class ThemeColors {
    private ThemeColors() {}

    public static int resolveColor(Context context, int attr, int defaultColor) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value.data : defaultColor;
    }
}
