package app.core;

import java.util.Arrays;
import java.util.List;

/**
 * The render view a hero video player creates: ordinal 0 a SurfaceView, 1 a TextureView, 2 the
 * spherical view. wireValue is the JS "surfaceMode" string.
 */
public enum SurfaceMode {
    SURFACE_VIEW("surfaceView"),
    TEXTURE_VIEW("textureView"),
    MULTI_VIEW_SBS("multiViewSbs");

    public static final List<SurfaceMode> ENTRIES = Arrays.asList(values());

    public final String wireValue;

    SurfaceMode(String wireValue) {
        this.wireValue = wireValue;
    }
}
