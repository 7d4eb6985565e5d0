/*
 * Shares a single PathInterpolator built from control points (0.34, 0.88) and (0.34, 1.0).
 */
package app.core;

import android.view.animation.PathInterpolator;

public abstract class InterpolatorHolder {

    public static final PathInterpolator interpolator = new PathInterpolator(0.34f, 0.88f, 0.34f, 1.0f);
}
