package app.core;

import android.content.Context;
import android.graphics.Matrix;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The backgroundRoot blur view: its content is the backdrop, and it holds the regions that the
 * masks of its contextLabel register.
 */
public final class BlurRootView extends AbstractBlurView implements BlurRegionSource {
    public final Map<BlurViewBase, BlurRenderEffect> regions = new LinkedHashMap<>();

    public BlurRootView(Context context, BlurViewFactory factory) {
        super(context, factory);
    }

    @Override
    public void setContextLabel(String contextLabel) {
        if (this.contextLabel != null && factory.roots.get(this.contextLabel) == this) {
            factory.roots.remove(this.contextLabel);
        }
        super.setContextLabel(contextLabel);
        if (contextLabel != null) {
            factory.roots.put(contextLabel, this);
        }
    }

    @Override
    public Collection getBlurRegions() {
        return regions.values();
    }

    /** The inverse of the root's own transform, or null when it has none. */
    @Override
    public Matrix getRootTransformMatrixInverted() {
        Matrix inverted = new Matrix();
        return getMatrix().isIdentity() || !getMatrix().invert(inverted) ? null : inverted;
    }

    @Override
    public void onDrop() {
        setContextLabel(null);
        regions.clear();
    }
}
