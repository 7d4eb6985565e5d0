package app.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.facebook.react.bridge.ReadableArray;

/**
 * Draws a view's outline (color, width and offset, in pixels) over it. A box shadow becomes the
 * view's elevation: the largest blurRadius of the shadows given.
 */
public class BackgroundStyleHelper {
    public static void setOutlineColor(View view, Integer color) {
        outline(view).paint.setColor(color != null ? color : 0);
        view.invalidate();
    }

    public static void setOutlineWidth(View view, float width) {
        outline(view).paint.setStrokeWidth(width);
        view.invalidate();
    }

    public static void setOutlineOffset(View view, float offset) {
        outline(view).offset = offset;
        view.invalidate();
    }

    public static void setBoxShadow(View view, ReadableArray shadows) {
        float elevation = 0;
        for (int i = 0; shadows != null && i < shadows.size(); i++) {
            if (shadows.getMap(i).hasKey("blurRadius")) {
                elevation = Math.max(elevation, (float) shadows.getMap(i).getDouble("blurRadius"));
            }
        }
        view.setElevation(elevation);
    }

    private static Outline outline(View view) {
        if (view.getForeground() instanceof Outline) {
            return (Outline) view.getForeground();
        }
        Outline outline = new Outline();
        view.setForeground(outline);
        return outline;
    }

    /** The outline drawn around the view's bounds. */
    public static final class Outline extends Drawable {
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public float offset;

        Outline() {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0);
        }

        @Override
        public void draw(Canvas canvas) {
            if (paint.getStrokeWidth() <= 0 || paint.getColor() == 0) {
                return;
            }
            float inset = -offset - paint.getStrokeWidth() / 2;
            RectF bounds = new RectF(getBounds());
            bounds.inset(inset, inset);
            canvas.drawRect(bounds, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
