/*
 * TextureView that listens to its own texture. It gives a MediaRecorderHolder a Surface wrapping
 * that texture and releases the recorder's surface when the texture goes away.
 */
package app.core;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

public final class PlayerTextureView extends TextureView implements TextureView.SurfaceTextureListener {
  public final MediaRecorderHolder recorder;

  public PlayerTextureView(ReactContext3 context, MediaRecorderHolder recorder) {
    super(context);
    Preconditions2.checkNotNull(context, 0);
    this.recorder = recorder;
    setSurfaceTextureListener(this);
  }

  @Override
  public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
    Preconditions2.checkNotNull(surface, 0);
    // A new Surface wrapper is created each time a texture becomes available.
    recorder.setSurface(new Surface(surface));
  }

  @Override
  public void onSurfaceTextureSizeChanged(
      SurfaceTexture surface, int width, int height) {}

  @Override
  public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
    recorder.releaseSurface();
    // Returning true lets the TextureView release the SurfaceTexture itself once this callback
    // returns.
    return true;
  }

  @Override
  public void onSurfaceTextureUpdated(SurfaceTexture surface) {}
}
