package app.core;

import android.app.Activity;

import java.lang.ref.Reference;

/** The layer manager of one activity; the last one made is kept weakly for reuse. */
public final class LayerManager {
    public static Reference instanceRef;
    public final Activity activity;

    public LayerManager(Activity activity) {
        this.activity = activity;
    }
}
