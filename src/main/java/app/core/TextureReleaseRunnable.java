/*
 * Releases a SurfaceTexture when run, skipping a texture that is already released so that it is
 * never released twice.
 */
package app.core;

import android.graphics.SurfaceTexture;

public final class TextureReleaseRunnable implements Runnable {
  public final SurfaceTexture texture;

  public TextureReleaseRunnable(SurfaceTexture texture) {
    this.texture = texture;
  }

  @Override
  public void run() {
    SurfaceTexture surfaceTexture = texture;
    if (!surfaceTexture.isReleased()) {
      surfaceTexture.release();
    }
  }
}
