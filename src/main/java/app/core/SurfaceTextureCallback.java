package app.core;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

/**
 * Hands a SpatializerImageView's texture to a SpatializerAdaptorClient; the adaptor surface that
 * comes back goes to SwitchRunnable case 29.
 */
public final class SurfaceTextureCallback implements TextureView.SurfaceTextureListener {
    public final SpatializerImageView view;

    public SurfaceTextureCallback(SpatializerImageView view) {
        this.view = view;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        SwitchRunnable receiver = new SwitchRunnable(view, 29);
        view.spatializerWorker = new SpatializerAdaptorClient(
            Preconditions2.contextOf(view), new Surface(texture), null, null, receiver::invoke, 0x200, false);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        SpatializerAdaptorClient worker = view.spatializerWorker;
        if (worker != null) {
            worker.release();
        }
        view.spatializerWorker = null;
        view.surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {}

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {}
}
