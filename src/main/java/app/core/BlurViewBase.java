package app.core;

import android.content.Context;

/**
 * The backgroundMask blur view: before each frame it registers its region with the root of its
 * contextLabel, which hands the regions to the layers that draw them blurred.
 */
public final class BlurViewBase extends AbstractBlurView {
    public final BlurMaskPreDrawListener preDrawListener = new BlurMaskPreDrawListener(this);
    public BlurRootView registeredRoot;

    public BlurViewBase(Context context, BlurViewFactory factory) {
        super(context, factory);
    }

    /** Puts the mask's region in its root's regions, moving it when the label names a new root. */
    public static void registerMaskRegion(BlurViewBase mask) {
        BlurRootView root = mask.contextLabel == null ? null : mask.factory.roots.get(mask.contextLabel);
        if (root != mask.registeredRoot) {
            unregisterMaskRegion(mask);
            mask.registeredRoot = root;
        }
        if (root != null) {
            BlurRenderEffect region = root.regions.get(mask);
            if (region == null || region.tileMode != mask.tileMode) {
                root.regions.put(mask, new BlurRenderEffect(mask.tileMode, mask));
            }
        }
    }

    public static void unregisterMaskRegion(BlurViewBase mask) {
        if (mask.registeredRoot != null) {
            mask.registeredRoot.regions.remove(mask);
            mask.registeredRoot = null;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    public void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        unregisterMaskRegion(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onDrop() {
        unregisterMaskRegion(this);
    }
}
