package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.view.View;

/**
 * A ring of the given radius; the arc from the top, clockwise, shows progress (0 to 1). The bar is
 * barWidth pixels wide, or barWidthPercent of the radius when that is set; gradient colors A and B,
 * when both are set, shade the arc from A to B.
 */
public final class CircularProgressBarView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    public int barWidth;
    public double barWidthPercent;
    public int barColor;
    public Integer gradientColorA;
    public Integer gradientColorB;
    public double progress;
    public int radius;

    public CircularProgressBarView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setBarWidth(int value) {
        barWidth = value;
        invalidate();
    }

    public void setBarWidthPercent(double value) {
        barWidthPercent = value;
        invalidate();
    }

    public void setBarColor(int value) {
        barColor = value;
        invalidate();
    }

    public void setGradientColorA(int value) {
        gradientColorA = value;
        invalidate();
    }

    public void setGradientColorB(int value) {
        gradientColorB = value;
        invalidate();
    }

    public void setProgress(double value) {
        progress = Math.max(0, Math.min(1, value));
        invalidate();
    }

    public void setRadius(int value) {
        radius = value;
        invalidate();
    }

    /** The stroke width in pixels. */
    public float strokeWidth() {
        return barWidthPercent > 0 ? (float) (radius * barWidthPercent / 100) : barWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = strokeWidth();
        float r = (radius > 0 ? radius : Math.min(getWidth(), getHeight()) / 2f) - stroke / 2;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setStrokeWidth(stroke);
        if (gradientColorA != null && gradientColorB != null) {
            SweepGradient sweep = new SweepGradient(cx, cy, gradientColorA, gradientColorB);
            Matrix rotation = new Matrix();
            rotation.setRotate(-90, cx, cy);
            sweep.setLocalMatrix(rotation);
            paint.setShader(sweep);
        } else {
            paint.setShader(null);
            paint.setColor(barColor);
        }
        canvas.drawArc(oval, -90, (float) (360 * progress), false, paint);
    }
}
