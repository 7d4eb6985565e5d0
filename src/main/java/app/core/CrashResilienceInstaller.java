package app.core;

import android.content.Context;

/**
 * Sets up this start's crash-resilience directory: creates it, moves the registry's files into it,
 * then deletes what earlier starts left beside it.
 */
public final class CrashResilienceInstaller {
    public final Context context;
    public final TempFileHolder holder;

    public CrashResilienceInstaller(Context context, TempFileHolder holder) {
        this.context = context;
        this.holder = holder;
        CoroutineLauncher.launch(AppConstants.DEFAULT_ID, IoContext.instance, new CoroutineStateMachine(holder, null, 4), holder.scope);
    }
}
