package X;

import kotlinx.coroutines.ExecutorsKt;

/** The Default dispatcher, on the same threads as kotlinx's Dispatchers.Default. */
public final class DefaultScheduler extends app.core.ExecutorDispatcher {
    public static final DefaultScheduler INSTANCE = new DefaultScheduler();

    private DefaultScheduler() {
        super(ExecutorsKt.asExecutor(kotlinx.coroutines.Dispatchers.getDefault()), "Dispatchers.Default");
    }
}
