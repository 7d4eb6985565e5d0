/*
 * Callback given to the spatializer adaptor that receives the adaptor's surface, or null, and
 * decides how the hero view gets a surface. A surface is forwarded to the view and marks the
 * adaptor as having worked. A null before any success falls back to the plain texture surface. A
 * null after a success rebuilds the adaptor, unless the listener or the texture has been released.
 */
package app.core;

import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.Surface;

public final class TextureSurfaceHandler extends LambdaBase implements Function1 {
  public final BoolRef wasAdaptorCreated;

  public final HeroVideoPlayerView heroView;

  public final Surface textureSurface;

  public final PlayerTextureListener listener;

  public final SurfaceTexture texture;

  public TextureSurfaceHandler(
      SurfaceTexture texture,
      Surface surface,
      PlayerTextureListener listener,
      HeroVideoPlayerView heroView,
      BoolRef wasAdaptorCreated) {
    super(1);
    this.wasAdaptorCreated = wasAdaptorCreated;
    this.heroView = heroView;
    this.textureSurface = surface;
    this.listener = listener;
    this.texture = texture;
  }

  @Override
  public Object invoke(Object result) {
    Surface actualSurface = (Surface) result;
    if (actualSurface != null) {
      wasAdaptorCreated.element = true;
      HeroVideoPlayerView.onSurfaceAvailable(actualSurface, heroView);
    } else {
      if (!wasAdaptorCreated.element) {
        Log.e(
            "OCHeroVideoPlayer",
            "Failed to create spatialized surface for TextureListener, falling back to direct rendering");
        HeroVideoPlayerView.onSurfaceAvailable(textureSurface, heroView);
      } else if (!listener.released && !texture.isReleased()) {
        Log.w("OCHeroVideoPlayer", "SurfaceAdaptor unexpectedly released, recreating");
        PlayerTextureListener.attachSurface(texture, listener);
      }
    }

    // Returns Unit.INSTANCE because Function1 requires a result even though none is used.
    return Unit.INSTANCE;
  }
}
