package app.core;

import android.graphics.Color;

/**
 * The debug overlay of an image: its size as text, and a colour that tells how well the image
 * fits its view (green: no larger than needed, yellow: up to twice, red: more).
 */
public final class ThumbnailFactory {
    private static final String[] CONFIGS = {"ALPHA_8", "RGB_565", "ARGB_4444", "ARGB_8888", "?"};

    private ThumbnailFactory() {
    }

    public static Pair2<String, Integer> create(ImageContext context, int imageWidth, int imageHeight, int viewWidth, int viewHeight) {
        String text = context.label + imageWidth + "x" + imageHeight;
        int color;
        if (viewWidth <= 0 || viewHeight <= 0) {
            color = Color.GRAY;
        } else {
            float ratio = (float) imageWidth * imageHeight / ((float) viewWidth * viewHeight);
            color = ratio <= 1.1F ? Color.GREEN : ratio <= 2.0F ? Color.YELLOW : Color.RED;
        }
        return Pair2.of(text, color);
    }

    public static Pair2<String, Integer> create(ImageContext context, int imageWidth, int imageHeight, int viewWidth, int viewHeight, int configIndex) {
        Pair2<String, Integer> base = create(context, imageWidth, imageHeight, viewWidth, viewHeight);
        return Pair2.of(base.first + " " + CONFIGS[Math.min(Math.max(configIndex, 0), 4)], base.second);
    }
}
