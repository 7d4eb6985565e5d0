package app.core;

import android.view.View;

public final class ColorConverter {
    /** A color prop as an ARGB int; a value that is not a number (such as a platform color) gives null. */
    public static Integer toColor(View view, Object value) {
        return value instanceof Number ? ((Number) value).intValue() : null;
    }
}
