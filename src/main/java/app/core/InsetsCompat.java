package app.core;

import android.view.WindowInsets;

/**
 * A view's window insets.
 */
public final class InsetsCompat {
    public final WindowInsets insets;

    public InsetsCompat(WindowInsets insets) {
        this.insets = insets;
    }
}
