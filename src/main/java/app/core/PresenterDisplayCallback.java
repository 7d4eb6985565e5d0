package app.core;

import android.hardware.display.VirtualDisplay;

/**
 * The callback of a presenter's virtual display, bound to its presenter while the display lives.
 */
public final class PresenterDisplayCallback extends VirtualDisplay.Callback {
    public final int kind;
    public MultiLayerPresenter presenter;

    public PresenterDisplayCallback(int kind) {
        this.kind = kind;
    }
}
