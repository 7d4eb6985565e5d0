package X;

import kotlinx.coroutines.ExecutorsKt;

/** The Default dispatcher, on the same threads as kotlinx's Dispatchers.Default. */
public final class _0Kk extends app.core.ExecutorDispatcher {
    public static final _0Kk A01 = new _0Kk();

    private _0Kk() {
        super(ExecutorsKt.asExecutor(kotlinx.coroutines.Dispatchers.getDefault()), "Dispatchers.Default");
    }
}
