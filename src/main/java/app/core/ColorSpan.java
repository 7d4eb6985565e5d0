package app.core;

import android.text.style.BackgroundColorSpan;

/**
 * The highlight of a range of a text input.
 */
public final class ColorSpan extends BackgroundColorSpan {
    public ColorSpan(int color) {
        super(color);
    }
}
