package app.core;

import android.content.Context;

import kotlin.jvm.functions.Function1;

/** Makes its IPC client on first use, from the module's context, and connects it. */
public final class StoreHolder<T extends PrivateIpcClient> {
    public final Context context;
    public final Function1<Context, T> factory;
    private T store;

    public StoreHolder(Context context, Function1<Context, T> factory) {
        this.context = context;
        this.factory = factory;
    }

    public synchronized T get() {
        if (store == null) {
            store = factory.invoke(context);
            store.connect();
        }
        return store;
    }
}
