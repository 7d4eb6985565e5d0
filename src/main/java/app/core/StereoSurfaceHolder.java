package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * The holder of a SurfaceView that shows side-by-side stereo: it passes everything to the plain
 * holder and keeps which eye layout it was made for.
 */
public final class StereoSurfaceHolder implements SurfaceHolder {
    public final Context context;
    public final SurfaceHolder holder;
    public final Integer layout;

    public StereoSurfaceHolder(Context context, SurfaceHolder holder, Integer layout) {
        this.context = context;
        this.holder = holder;
        this.layout = layout;
    }

    @Override public void addCallback(Callback callback) { holder.addCallback(callback); }
    @Override public void removeCallback(Callback callback) { holder.removeCallback(callback); }
    @Override public boolean isCreating() { return holder.isCreating(); }
    @Override public void setType(int type) { holder.setType(type); }
    @Override public void setFixedSize(int width, int height) { holder.setFixedSize(width, height); }
    @Override public void setSizeFromLayout() { holder.setSizeFromLayout(); }
    @Override public void setFormat(int format) { holder.setFormat(format); }
    @Override public void setKeepScreenOn(boolean screenOn) { holder.setKeepScreenOn(screenOn); }
    @Override public Canvas lockCanvas() { return holder.lockCanvas(); }
    @Override public Canvas lockCanvas(Rect dirty) { return holder.lockCanvas(dirty); }
    @Override public void unlockCanvasAndPost(Canvas canvas) { holder.unlockCanvasAndPost(canvas); }
    @Override public Rect getSurfaceFrame() { return holder.getSurfaceFrame(); }
    @Override public Surface getSurface() { return holder.getSurface(); }
}
