package com.lorletix.react.accesstoken;

import android.content.Context;

/**
 * Holds the context whose AccountManager the access token lookups use.
 */
public final class AccessTokenModule {
    public final Context context;

    public AccessTokenModule(Context context) {
        this.context = context;
    }
}
