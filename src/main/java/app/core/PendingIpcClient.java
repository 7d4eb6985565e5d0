package app.core;

import android.content.Context;

/** The modal-closed client under the name ReactActivity keeps it by. */
public final class PendingIpcClient extends PendingTask {
    public PendingIpcClient(Context context) {
        super(context);
    }
}
