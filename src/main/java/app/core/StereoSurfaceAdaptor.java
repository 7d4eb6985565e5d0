package app.core;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A SurfaceHolder over the surface that the spatializer service adapts for stereo; its callbacks
 * hear when that surface comes and goes.
 */
public final class StereoSurfaceAdaptor implements SurfaceHolder {
    public final List<SurfaceHolder.Callback> callbacks = new CopyOnWriteArrayList<>();
    public Surface surface;
    public boolean pendingCreate = true;
    public boolean closed;

    @Override
    public void addCallback(SurfaceHolder.Callback callback) {
        callbacks.add(callback);
    }

    @Override
    public void removeCallback(SurfaceHolder.Callback callback) {
        callbacks.remove(callback);
    }

    @Override
    public boolean isCreating() {
        return pendingCreate;
    }

    @Override
    public void setType(int type) {
    }

    @Override
    public void setFixedSize(int width, int height) {
    }

    @Override
    public void setSizeFromLayout() {
    }

    @Override
    public void setFormat(int format) {
    }

    @Override
    public void setKeepScreenOn(boolean screenOn) {
    }

    @Override
    public Canvas lockCanvas() {
        return surface != null ? surface.lockCanvas(null) : null;
    }

    @Override
    public Canvas lockCanvas(Rect dirty) {
        return surface != null ? surface.lockCanvas(dirty) : null;
    }

    @Override
    public void unlockCanvasAndPost(Canvas canvas) {
        surface.unlockCanvasAndPost(canvas);
    }

    @Override
    public Rect getSurfaceFrame() {
        return new Rect();
    }

    @Override
    public Surface getSurface() {
        return surface;
    }
}
