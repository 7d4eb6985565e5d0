/*
 * Installs a newly delivered StereoLayer on its delegate and clears the delegate's
 * layerAttachFailed and hasLayerBinding flags so the new layer starts from a clean state. It then
 * invalidates the view so the next draw uses the new layer.
 */
package app.core;

import java.util.function.Consumer;

public final class LayerUpdateConsumer<T> implements Consumer {
    public final StereoViewDelegate manager;

    public LayerUpdateConsumer(StereoViewDelegate stereoViewDelegate) {
        this.manager = stereoViewDelegate;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        StereoLayer stereoLayer = (StereoLayer) obj;
        StereoViewDelegate stereoViewDelegate = this.manager;
        stereoViewDelegate.stereoLayer = stereoLayer;
        stereoViewDelegate.layerAttachFailed = false;
        stereoViewDelegate.hasLayerBinding = false;
        StereoViewDelegate.invalidateView(stereoViewDelegate);
    }
}
