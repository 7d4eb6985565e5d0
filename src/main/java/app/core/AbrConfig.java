package app.core;

/**
 * Adaptive bitrate settings of a player config: five factors, eight limits and four switches, as given.
 */
public final class AbrConfig {
    public final float[] factors;
    public final int[] limits;
    public final boolean[] switches;

    public AbrConfig(float f1, float f2, float f3, float f4, float f5, int i1, int i2, int i3, int i4, int i5, int i6,
            int i7, int i8, boolean b1, boolean b2, boolean b3, boolean b4) {
        this.factors = new float[] {f1, f2, f3, f4, f5};
        this.limits = new int[] {i1, i2, i3, i4, i5, i6, i7, i8};
        this.switches = new boolean[] {b1, b2, b3, b4};
    }
}
