package app.core;

/**
 * Has owner observe value with the SwitchRunnable of target and tag.
 */
public final class ProgressSubscription {
    private ProgressSubscription() {
    }

    public static void subscribe(Object owner, ObservableValue value, Object target, int tag) {
        value.observe(owner, SwitchRunnable.create(target, tag));
    }
}
