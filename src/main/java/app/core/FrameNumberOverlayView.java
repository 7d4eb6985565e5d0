package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/** Draws the number of the frame being drawn, counting every frame while it is shown. */
public final class FrameNumberOverlayView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public long frameNumber;

    public FrameNumberOverlayView(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
        paint.setTextSize(32f);
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
        canvas.drawText(Long.toString(frameNumber++), 8f, 8f - paint.ascent(), paint);
        postInvalidateOnAnimation();
    }
}
