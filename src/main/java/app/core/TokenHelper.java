package app.core;

import android.app.Application;

/** Gives the network services the token store. */
public final class TokenHelper {
    public final Application application;
    public final TokenStore tokenStore;

    public TokenHelper(Application application, TokenStore tokenStore) {
        this.application = application;
        this.tokenStore = tokenStore;
    }
}
