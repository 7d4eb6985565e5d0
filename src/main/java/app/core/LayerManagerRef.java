/*
 * Wraps a StereoViewDelegate so it can be registered with, and unregistered from, a LayerService.
 */
package app.core;

public final class LayerManagerRef {
    public final StereoViewDelegate manager;

    public LayerManagerRef(StereoViewDelegate stereoViewDelegate) {
        this.manager = stereoViewDelegate;
    }
}
