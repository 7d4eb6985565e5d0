package app.core;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * How much of one eye's content is cut out of the main window, and where; amount 0 cuts nothing.
 */
public final class EyeClip {
    public Path path;
    public RectF bounds;
    public Matrix matrix;
    public RectF screenBounds;
    public Object source;
    public float amount;

    /** Bits of mask mark the arguments left at their defaults; 31 leaves all five objects unset. */
    public EyeClip(Path path, RectF bounds, Matrix matrix, RectF screenBounds, Object source, float amount, int mask) {
        this.path = (mask & 1) != 0 ? null : path;
        this.bounds = (mask & 2) != 0 ? null : bounds;
        this.matrix = (mask & 4) != 0 ? null : matrix;
        this.screenBounds = (mask & 8) != 0 ? null : screenBounds;
        this.source = (mask & 16) != 0 ? null : source;
        this.amount = amount;
    }
}
