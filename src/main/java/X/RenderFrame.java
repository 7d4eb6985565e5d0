package X;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * What one eye of a stereo frame is drawn with; filled for each eye and cleared after it.
 */
public final class RenderFrame {
    public Canvas canvas;
    public EyeView eye;
    public Integer eyeIndex;
    public RectF bounds;

    public RenderFrame(int ignored) {}
}
