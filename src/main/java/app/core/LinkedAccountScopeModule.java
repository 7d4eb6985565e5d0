package app.core;

import android.content.Context;
import android.content.Intent;

import com.lorletix.auth.libraries.accountauth.AccountAuthProviderImpl;

/**
 * The account provider's linked-account-removed module: the linked accounts' cached tokens are
 * dropped, so the next request fetches them again and a removed account gets none, and a
 * preferred account name whose account is no longer linked is forgotten. The Oculus account and
 * its tokens stay.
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
        AccountAuthProviderImpl.invalidateFacebookTokens(provider, null);
        dropAccounts(provider.instagramSecureStore.getValue(), "INSTAGRAM", "ig_preferred_account_name", "com.instagram.sso");
        dropAccounts(provider.threadsSecureStore.getValue(), "THREADS", "th_preferred_account_name", "com.threads.sso");
    }

    private void dropAccounts(AccountTokenCache store, String linkedPrefix, String preferredKey, String accountType) {
        for (String key : store.getKeys()) {
            if (!key.equals(preferredKey)) {
                AccountAuthProviderImpl.invalidateToken(provider, store, null, key, accountType);
            }
        }
        String preferred = store.getString(preferredKey);
        if (preferred != null && !AccountAuthProviderImpl.getLinkedAccountNames(provider, linkedPrefix).contains(preferred)) {
            store.remove(preferredKey);
        }
    }
}
