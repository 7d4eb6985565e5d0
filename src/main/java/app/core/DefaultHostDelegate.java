package app.core;

import android.app.Activity;

/**
 * The host delegate of a ReactActivity, which also takes the host's callbacks.
 */
public final class DefaultHostDelegate extends HostDelegate {
    public final HostCallbacks callbacks;

    public DefaultHostDelegate(Activity activity, HostCallbacks callbacks) {
        super(activity);
        this.callbacks = callbacks;
    }
}
