package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

/**
 * The drag shadow of a drag-and-drop wrapper: its overlay view, or else the wrapper itself. A drag
 * starts at startingScale when one is set and follows scale from the next shadow update on. With
 * freezeInitialView, the look at the start of the drag is kept.
 */
public final class ScaledDragShadowBuilder extends View.DragShadowBuilder {
    public final DragAndDropWrapperView wrapper;
    public float scale = 1.0f;
    public float startingScale = Float.NaN;
    public boolean freezeInitialView;
    private boolean started;
    private float drawnScale = 1.0f;
    private Bitmap frozen;

    public ScaledDragShadowBuilder(View view, DragAndDropWrapperView wrapper) {
        super(view);
        this.wrapper = wrapper;
    }

    private View source() {
        View overlay = wrapper.shadowOverlayView;
        return overlay != null ? overlay : wrapper;
    }

    @Override
    public void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
        View source = source();
        drawnScale = started || Float.isNaN(startingScale) ? scale : startingScale;
        started = true;
        int width = Math.max(1, Math.round(source.getWidth() * drawnScale));
        int height = Math.max(1, Math.round(source.getHeight() * drawnScale));
        outShadowSize.set(width, height);
        outShadowTouchPoint.set(width / 2, height / 2);
    }

    @Override
    public void onDrawShadow(Canvas canvas) {
        View source = source();
        canvas.scale(drawnScale, drawnScale);
        if (!freezeInitialView) {
            source.draw(canvas);
            return;
        }
        if (frozen == null && source.getWidth() > 0 && source.getHeight() > 0) {
            frozen = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            source.draw(new Canvas(frozen));
        }
        if (frozen != null) {
            canvas.drawBitmap(frozen, 0, 0, null);
        }
    }

    /** Readies the builder for the next drag: it starts at the starting scale, with no kept look. */
    public void reset() {
        started = false;
        frozen = null;
    }
}
