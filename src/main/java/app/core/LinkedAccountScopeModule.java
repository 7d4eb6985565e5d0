package app.core;

import android.content.Context;
import android.content.Intent;

import com.lorletix.auth.libraries.accountauth.AccountAuthProviderImpl;
import com.lorletix.auth.libraries.accountauth.OculusAccountAuthProvider;

/**
 * The account provider's linked-account-removed module: a removed linked account drops the cached
 * account and its tokens, as a token change does.
 */
public final class LinkedAccountScopeModule implements ScopeModule {
    public final AccountAuthProviderImpl provider;

    public LinkedAccountScopeModule(AccountAuthProviderImpl provider) {
        this.provider = provider;
    }

    @Override
    public final String getAction() {
        return "com.lorletix.horizon.LINKED_ACCOUNT_REMOVED";
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        OculusAccountAuthProvider oculus = AccountAuthProviderFactory.forAccount(provider);
        oculus.cachedAccount = null;
        OculusAccountAuthProvider.clearTokens(oculus);
    }
}
