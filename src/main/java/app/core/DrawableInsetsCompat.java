/*
 * Static helper returning a drawable's optical insets by calling Drawable.getOpticalInsets
 * directly.
 */
package app.core;

import android.graphics.Insets;
import android.graphics.drawable.Drawable;

public abstract class DrawableInsetsCompat {

    public static Insets getOpticalInsets(Drawable drawable) {
        return drawable.getOpticalInsets();
    }
}
