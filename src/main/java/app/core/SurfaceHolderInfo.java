package app.core;

import android.view.Surface;

import java.util.function.Supplier;

/** Where a stereo layer renders: its surface, made on demand, and the surface's size. */
public final class SurfaceHolderInfo {
    public final Supplier<Surface> surfaceSupplier;
    public final int width;
    public final int height;

    public SurfaceHolderInfo(Supplier<Surface> surfaceSupplier, int width, int height) {
        this.surfaceSupplier = surfaceSupplier;
        this.width = width;
        this.height = height;
    }

    public Supplier<Surface> surfaceSupplier() {
        return surfaceSupplier;
    }
}
