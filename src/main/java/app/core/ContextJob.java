package app.core;

import android.content.Context;

/**
 * A root supervisor job: a failing child neither cancels it nor its other children. It keeps the
 * Android context it was made for, which may be null.
 */
public class ContextJob extends EmptyCoroutineContext {
    public final Context context;

    public ContextJob(Context context) {
        super(null);
        this.context = context;
    }

    @Override
    public final boolean childCancelled(Throwable cause) {
        return false;
    }
}
