package core;

import android.content.Context;

/**
 * The local media module's handle on the media manager's context.
 */
public final class MediaManager {
    public final Context context;

    public MediaManager(Context context) {
        this.context = context;
    }
}
