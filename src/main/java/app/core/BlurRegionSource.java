/*
 * Supplies a collection of blur regions and an inverted root transform matrix.
 */
package app.core;

import android.graphics.Matrix;

import java.util.Collection;

public interface BlurRegionSource {
    public Collection getBlurRegions();

    public Matrix getRootTransformMatrixInverted();
}
