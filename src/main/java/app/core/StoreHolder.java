package app.core;

import android.app.Activity;
import android.content.Context;

import kotlin.jvm.functions.Function1;

/**
 * Makes its IPC client on first use, from the current activity of the module's React context (the
 * panel's display), and connects it; null while there is no activity.
 */
public final class StoreHolder<T extends PrivateIpcClient> {
    public final ReactContext3 context;
    public final Function1<Context, T> factory;
    private T store;

    public StoreHolder(ReactContext3 context, Function1<Context, T> factory) {
        this.context = context;
        this.factory = factory;
    }

    public synchronized T get() {
        Activity activity = context.getCurrentActivity();
        if (store == null && activity != null) {
            store = factory.invoke(activity);
            store.connect();
        }
        return store;
    }
}
