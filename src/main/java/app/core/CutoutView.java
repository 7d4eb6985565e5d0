package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.view.ViewGroup;

/**
 * A container whose children are clipped to its bounds grown by the clip margins (in pixels); a
 * negative margin cuts into the bounds.
 */
public final class CutoutView extends ViewGroup {
    public float clipMarginTop;
    public float clipMarginLeft;
    public float clipMarginRight;
    public float clipMarginBottom;

    public CutoutView(Context context) {
        super(context);
        setClipChildren(false);
    }

    public void setClipMarginTop(float margin) {
        clipMarginTop = margin;
        invalidate();
    }

    public void setClipMarginLeft(float margin) {
        clipMarginLeft = margin;
        invalidate();
    }

    public void setClipMarginRight(float margin) {
        clipMarginRight = margin;
        invalidate();
    }

    public void setClipMarginBottom(float margin) {
        clipMarginBottom = margin;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        canvas.clipRect(-clipMarginLeft, -clipMarginTop, getWidth() + clipMarginRight, getHeight() + clipMarginBottom);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
