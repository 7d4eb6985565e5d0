package app.core;

import android.graphics.Rect;

/**
 * A view whose touch area reaches beyond its bounds by a hit slop.
 */
public interface KeyboardAware {
    Rect getHitSlopRect();
}
