package app.core;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;

import com.lorletix.auth.libraries.accountauth.AccountAuthProviderImpl;

/**
 * The account provider's linked-account-removed module: the Facebook tokens, and each Instagram
 * and Threads account's cached tokens (the keys that explicitlyInvalidateIGTokens and
 * explicitlyInvalidateTHTokens drop), are dropped, so the next request fetches them again and a
 * removed account gets none; a preferred account name whose account is no longer linked is
 * forgotten. The Oculus account and its tokens stay.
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
        for (Account account : provider.accountManager.getAccountsByType("com.instagram.sso")) {
            AccountAuthProviderImpl.invalidateInstagramTokens(provider, null, account.name);
        }
        AccountTokenCache threads = provider.threadsSecureStore.getValue();
        for (Account account : provider.accountManager.getAccountsByType("com.threads.sso")) {
            // The per-account keys that explicitlyInvalidateTHTokens drops
            for (String prefix : new String[] {"th_foa_1p_uat", "th_accountid", "th_sessionid", "th_userid"}) {
                String key = prefix + "_" + account.name;
                if (threads.getKeys().contains(key)) {
                    AccountAuthProviderImpl.invalidateToken(provider, threads, null, key, "com.threads.sso");
                }
            }
        }
        forgetPreferred(provider.instagramSecureStore.getValue(), "INSTAGRAM", "ig_preferred_account_name");
        forgetPreferred(threads, "THREADS", "th_preferred_account_name");
    }

    private void forgetPreferred(AccountTokenCache store, String linkedPrefix, String preferredKey) {
        String preferred = store.getString(preferredKey);
        if (preferred != null && !AccountAuthProviderImpl.getLinkedAccountNames(provider, linkedPrefix).contains(preferred)) {
            store.remove(preferredKey);
        }
    }
}
