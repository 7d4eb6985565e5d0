package app.core;

import android.view.Surface;
import android.view.SurfaceControl;

/** A layer's surface with the SurfaceControl it draws into. */
public final class SurfaceData {
    public final Surface surface;
    public final SurfaceControl control;

    public SurfaceData(Surface surface, SurfaceControl control) {
        this.surface = surface;
        this.control = control;
    }

    public Surface getSurface() {
        return surface;
    }

    public SurfaceControl getControl() {
        return control;
    }

    /** Both the surface and its control are still valid. */
    public boolean isReady() {
        return surface.isValid() && control.isValid();
    }
}
