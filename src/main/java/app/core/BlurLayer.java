package app.core;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * A blurred layer a stereo view draws for one eye.
 */
public interface BlurLayer {
    void drawLayer(Canvas canvas, RectF bounds, Integer eye);
}
