/*
 * Gives the hero player view a rendering surface from a TextureView, optionally wrapped in a
 * spatializer adaptor. When a texture becomes available and the view already keeps one, the kept
 * texture is reinstalled and the new one is released later. Otherwise, attachSurface wraps the
 * texture in a Surface and either hands it straight to the view or builds an adaptor whose handler
 * delivers the result. On destruction the adaptor is released. With a placeholder, the texture is
 * kept on the view for reuse; without one, its release is dispatched to the player and the view's
 * surface reference is dropped.
 */
package app.core;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import java.lang.ref.Reference;

public final class PlayerTextureListener implements TextureView.SurfaceTextureListener {
  public final HeroVideoPlayerView player;
  public final boolean spatialized;
  public SpatializerAdaptorClient adaptor;

  /**
   * Set false when a texture arrives and true when it is destroyed. The adaptor's handler reads it
   * before deciding whether to rebuild the adaptor.
   */
  public volatile boolean released;

  public PlayerTextureListener(HeroVideoPlayerView player, boolean spatialized) {
    this.player = player;
    this.spatialized = spatialized;
  }

  public static void attachSurface(SurfaceTexture texture, PlayerTextureListener listener) {
    HeroVideoPlayerView heroView = listener.player;
    Surface textureSurface = new Surface(texture);
    // Shared between calls of one handler; it turns true once the adaptor yields a surface, which
    // lets a first failure be told apart from a later loss.
    BoolRef wasAdaptorCreated = new BoolRef(0);
    if (listener.spatialized) {
      Context context = Preconditions2.contextOf(heroView);
      listener.adaptor = new SpatializerAdaptorClient(
        context,
        textureSurface,
          127,
          null,
          new TextureSurfaceHandler(texture, textureSurface, listener, heroView, wasAdaptorCreated),
        1000,
        false
      );
    } else {
      HeroVideoPlayerView.onSurfaceAvailable(textureSurface, heroView);
    }
  }

  @Override
  public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
    Preconditions2.checkNotNull(surface, 0);
    released = false;
    HeroVideoPlayerView heroView = player;
    // Spatialized listeners reuse the view's surfaceTexture field, and non-spatialized ones use
    // pendingSurfaceTexture.
    SurfaceTexture pendingTexture =
        spatialized ? heroView.surfaceTexture : heroView.pendingSurfaceTexture;
    if (pendingTexture != null) {
      TextureView view = heroView.textureView;
      if (view != null) {
        view.setSurfaceTexture(pendingTexture);
      }
      heroView.pendingSurfaceTexture = null;
      // The texture just supplied is not used; it is released on a later pass of the view's
      // message queue.
      heroView.post(new TextureReleaseRunnable(surface));
    } else {
      attachSurface(surface, this);
    }
  }

  @Override
  public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
    Preconditions2.checkNotNull(surface, 0);
    released = true;
    MessengerServiceClient client = adaptor;
    if (client != null) {
      client.release();
    }

    HeroVideoPlayerView heroView = player;
    if (heroView.hasPlaceholder) {
      if (spatialized) {
        // Only the first destroyed texture is kept; if one is already stored, the new one is
        // neither kept nor released here.
        if (heroView.surfaceTexture == null) {
          heroView.surfaceTexture = surface;
        }
      } else if (heroView.pendingSurfaceTexture == null) {
        heroView.pendingSurfaceTexture = surface;
        // Both paths return false, so TextureView does not release the texture itself; the kept
        // copy and the dispatched release both rely on this.
        return false;
      }
    } else {
      Runnable surfaceReleaseRunnable = new TextureReleaseRunnable(surface);
      heroView.heroPlayer.dispatchEvent(new PlayerEventMessage(surfaceReleaseRunnable));
      Reference<?> surfaceRef = heroView.surfaceRef;
      if (surfaceRef != null) {
        surfaceRef.clear();
      }

      heroView.surfaceRef = null;
    }

    return false;
  }

  @Override
  public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {}

  @Override
  public void onSurfaceTextureUpdated(SurfaceTexture surface) {}
}
