package app.core;

/** Settles its future when the coroutine that produces the value ends (SwitchRunnable case 2). */
public final class FutureCanceller {
    public final FutureResult future;

    public FutureCanceller(FutureResult future) {
        this.future = future;
    }
}
