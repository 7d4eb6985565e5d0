package app.core;

import com.lorletix.auth.libraries.accountauth.AccountAuthProviderImpl;

/** Opens one app's secure store on first use. */
public final class ThProviderHolder {
    public final AccountAuthProviderImpl provider;
    public final String storeName;
    private AccountTokenCache store;

    public ThProviderHolder(AccountAuthProviderImpl provider, String storeName) {
        this.provider = provider;
        this.storeName = storeName;
    }

    public synchronized AccountTokenCache getValue() {
        if (store == null) {
            store = new AccountTokenCache(provider.context, storeName);
        }
        return store;
    }
}
