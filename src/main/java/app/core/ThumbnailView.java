package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

/**
 * The trimmer's timeline: a strip of thumbnails (or one placeholder) with the kept range between
 * two handles and a playhead. A drag picks the nearest of the three and reports it to
 * onScrubStart (source), onScrub (source, position ms) and onScrubEnd (source).
 */
public final class ThumbnailView extends View {
    public List<Bitmap> thumbnails;
    public Bitmap placeholder;
    public SeekState state = new SeekState(0, 0, 0, 0, false, null);
    public Function1 onScrubStart;
    public Function2 onScrub;
    public Function1 onScrubEnd;
    private ScrubSource dragged;
    private final Paint paint = new Paint();
    private final Rect target = new Rect();

    public ThumbnailView(Context context) {
        super(context);
    }

    public final void setPlaceholderThumbnail(Bitmap bitmap) {
        placeholder = bitmap;
        invalidate();
    }

    public final void setThumbnails(List<Bitmap> bitmaps) {
        thumbnails = bitmaps;
        invalidate();
    }

    public final void setState(SeekState seekState) {
        state = seekState;
        invalidate();
    }

    private float xOf(int positionMs) {
        return state.duration > 0 ? getWidth() * (float) positionMs / state.duration : 0.0F;
    }

    private int positionAt(float x) {
        return getWidth() > 0 ? (int) (state.duration * Math.max(0.0F, Math.min(1.0F, x / getWidth()))) : 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        List<Bitmap> strip = thumbnails;
        int count = strip != null ? strip.size() : placeholder != null ? 1 : 0;
        for (int i = 0; i < count; i++) {
            target.set(width * i / count, 0, width * (i + 1) / count, height);
            canvas.drawBitmap(strip != null ? strip.get(i) : placeholder, null, target, null);
        }
        float startX = xOf(state.start);
        float endX = xOf(state.end);
        paint.setColor(0x99000000);
        canvas.drawRect(0, 0, startX, height, paint);
        canvas.drawRect(endX, 0, width, height, paint);
        paint.setColor(Color.YELLOW);
        canvas.drawRect(startX, 0, startX + 8, height, paint);
        canvas.drawRect(endX - 8, 0, endX, height, paint);
        paint.setColor(Color.WHITE);
        float playheadX = xOf(state.position);
        canvas.drawRect(playheadX - 2, 0, playheadX + 2, height, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toStart = Math.abs(x - xOf(state.start));
                float toEnd = Math.abs(x - xOf(state.end));
                float toPlayhead = Math.abs(x - xOf(state.position));
                dragged = toPlayhead <= toStart && toPlayhead <= toEnd ? ScrubSource.PLAYHEAD : toStart <= toEnd ? ScrubSource.START : ScrubSource.END;
                if (onScrubStart != null) {
                    onScrubStart.invoke(dragged);
                }
                // falls through: the touch point is the first position
            case MotionEvent.ACTION_MOVE:
                if (dragged != null && onScrub != null) {
                    onScrub.invoke(dragged, positionAt(x));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragged != null && onScrubEnd != null) {
                    onScrubEnd.invoke(dragged);
                }
                dragged = null;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
