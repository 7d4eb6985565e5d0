package core;

import android.view.View;

import app.core.ColorConverter;

public final class ColorResolver {
    /** The color prop as an ARGB int, as ColorConverter.toColor reads it. */
    public static Integer resolveColor(View view, Object value) {
        return ColorConverter.toColor(view, value);
    }
}
