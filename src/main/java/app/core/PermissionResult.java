package app.core;

import com.facebook.react.bridge.Callback;

/**
 * A permission result that the activity got before its host resumed, delivered on the next resume.
 * No module of the app asks for permissions through the activity, so none waits for it.
 */
public final class PermissionResult implements Callback {
    public final HostDelegate delegate;
    public final int[] grantResults;
    public final String[] permissions;

    public PermissionResult(HostDelegate delegate, int[] grantResults, String[] permissions) {
        this.delegate = delegate;
        this.grantResults = grantResults;
        this.permissions = permissions;
    }

    @Override
    public void invoke(Object... args) {
    }
}
