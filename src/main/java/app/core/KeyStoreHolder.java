package app.core;

import android.content.Context;

/** The secure store's context; its master key is made lazily (InitializerTask kind 12). */
public final class KeyStoreHolder {
    public final Context context;

    public KeyStoreHolder(Context context) {
        this.context = context;
    }
}
