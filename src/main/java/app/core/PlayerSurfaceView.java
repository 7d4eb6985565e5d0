/*
 * SurfaceView that registers itself as its own holder callback. It hands its surface to a
 * MediaRecorderHolder on creation and releases it on destruction, and it ignores size changes.
 */
package app.core;

import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public final class PlayerSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
  public final MediaRecorderHolder recorder;

  public PlayerSurfaceView(ReactContext3 context, MediaRecorderHolder recorder) {
    super(context);
    Preconditions2.checkNotNull(context, 0);
    this.recorder = recorder;
    getHolder().addCallback(this);
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    Preconditions2.checkNotNull(holder, 0);
    Surface surface = holder.getSurface();
    // When the holder returns no surface, setSurface is not called.
    if (surface != null) {
      recorder.setSurface(surface);
    }
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    recorder.releaseSurface();
  }
}
