package app.core;

import android.view.Surface;

/**
 * Creates the surface that a player view renders into, at the view's size.
 */
public interface SurfaceProvider {
    Surface createSurface(int width, int height);
}
