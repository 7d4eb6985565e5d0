package app.core;

/**
 * Makes EdgeFadeLength values.
 */
public final class EdgeFadeLengths {
    private EdgeFadeLengths() {}

    /** A new length of 20 dp on every edge, in pixels. */
    public static EdgeFadeLength createDefault() {
        float length = DensityUtil.dpToPixels(20.0F);
        return new EdgeFadeLength(length, length, length, length);
    }
}
