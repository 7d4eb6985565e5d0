/*
 * Links a SurfaceView holder's lifecycle to the hero player view. Each size or format change hands
 * the holder's surface to the view. Destruction detaches the surface from the player and drops the
 * view's surface reference. Creation alone does nothing, because Android always follows it with
 * surfaceChanged.
 */
package app.core;

import android.view.Surface;
import android.view.SurfaceHolder;

import java.lang.ref.Reference;

public final class PlayerSurfaceCallback implements SurfaceHolder.Callback {
  public final HeroVideoPlayerView player;

  public PlayerSurfaceCallback(HeroVideoPlayerView player) {
    this.player = player;
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {}

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    Preconditions2.checkNotNull(holder, 0);
    HeroVideoPlayerView heroView = player;
    Surface surface = holder.getSurface();
    Preconditions2.checkNotNullValue(surface);
    HeroVideoPlayerView.onSurfaceAvailable(surface, heroView);
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    HeroVideoPlayerView heroView = player;
    heroView.heroPlayer.detachSurface();
    Reference<?> surfaceRef = heroView.surfaceRef;
    if (surfaceRef != null) {
      surfaceRef.clear();
    }

    // Clearing the referent and then nulling the field leaves no stale surface reachable through
    // the view.
    heroView.surfaceRef = null;
  }
}
