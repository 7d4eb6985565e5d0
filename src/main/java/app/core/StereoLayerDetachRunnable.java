/*
 * Removes a StereoLayer from its parent when run, but only if the layer is still attached to a
 * window; a layer that is already detached is left untouched.
 */
package app.core;

public final class StereoLayerDetachRunnable implements Runnable {
    public static final String __redex_internal_original_name = "StereoLayer$didEmptyOnDetach$1";
    public final StereoLayer layer;

    public StereoLayerDetachRunnable(StereoLayer stereoLayer) {
        this.layer = stereoLayer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        StereoLayer stereoLayer = this.layer;
        if (stereoLayer.isAttachedToWindow()) {
            stereoLayer.parent.removeView(stereoLayer);
        }
    }
}
