package app.core;

import android.app.Activity;

import com.facebook.react.bridge.Callback;
import com.facebook.react.runtime.ReactHostImpl;
import com.facebook.react.runtime.ReactSurfaceImpl;

/**
 * Joins an activity to the process's React host and to the surface the activity shows.
 */
public abstract class HostDelegate {
    public final Activity activity;
    public final Holder reactHostHolder;
    /** A permission result kept until the host resumes. */
    public Callback permissionCallback;

    public HostDelegate(Activity activity) {
        this.activity = activity;
        this.reactHostHolder = new Holder(activity);
    }

    /** The running instance's context, or null before the host has one. */
    public ReactContext3 getReactContext() {
        ReactHostImpl host = reactHostHolder.reactHost;
        return host == null ? null : host.getCurrentReactContext();
    }

    public ReactContext3 currentContext() {
        return getReactContext();
    }

    /** The host, its activity and the activity's surface. */
    public static final class Holder {
        public final Activity hostActivity;
        public ReactHostImpl reactHost;
        public ReactSurfaceImpl surfaceBinding;

        public Holder(Activity hostActivity) {
            this.hostActivity = hostActivity;
        }
    }
}
