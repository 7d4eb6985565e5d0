package app.core;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The context the local media manager reads media with.
 */
public final class MediaContext extends ContextWrapper {
    public MediaContext(Context base) {
        super(base);
    }
}
