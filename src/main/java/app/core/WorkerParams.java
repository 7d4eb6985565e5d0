package app.core;

import android.content.Context;

import androidx.work.WorkerParameters;

/**
 * A worker's context and the parameters it was started with (its run attempt count among them).
 */
public abstract class WorkerParams {
    public final Context context;
    public final WorkerParameters retryInfo;

    public WorkerParams(Context context, WorkerParameters retryInfo) {
        this.context = context;
        this.retryInfo = retryInfo;
    }
}
