package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.media.ImageReader;
import android.os.HandlerThread;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * Render view of spherical (multi-view side-by-side) videos. The projection renderer is the
 * device's and is not rebuilt: this view keeps the frame reader, the bitmaps and the render
 * thread that the player view releases, and whether the first surface is ready.
 */
public final class SurfaceState extends View {
    public static final ColorSpace COLOR_SPACE = ColorSpace.get(ColorSpace.Named.SRGB);

    public final HandlerThread renderThread;
    public final Set<Bitmap> bitmaps = new HashSet<>();
    public ImageReader imageReader;
    public boolean ready;
    public boolean rendering;

    public SurfaceState(Context context) {
        super(context);
        this.renderThread = new HandlerThread("OCHeroVideoPlayer.spherical");
        this.renderThread.start();
        this.rendering = true;
    }

    public final void stopRendering() {
        this.rendering = false;
    }

    /** Back to the state before the first surface arrived. */
    public final void reset() {
        this.ready = false;
    }

    public static void releaseBuffers(SurfaceState state) {
        state.ready = false;
        state.invalidate();
    }
}
