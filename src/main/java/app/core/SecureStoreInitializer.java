package app.core;

import com.lorletix.auth.libraries.accountauth.AccountAuthProviderImpl;
import com.lorletix.auth.libraries.accountauth.OculusAccountAuthProvider;

import core.AuthConfig;

import kotlin.jvm.functions.Function0;

/**
 * Builds the provider's Oculus account flow on first use: its tokens live in the Oculus secure
 * store, looked up in the cache before they are fetched.
 */
public final class SecureStoreInitializer implements Function0<OculusAccountAuthProvider> {
    public final AccountAuthProviderImpl provider;

    public SecureStoreInitializer(AccountAuthProviderImpl provider) {
        this.provider = provider;
    }

    @Override
    public OculusAccountAuthProvider invoke() {
        AccountAuthProviderImpl impl = provider;
        return new OculusAccountAuthProvider(impl.accountManager, impl.context, impl.perfLogger,
                impl.oculusSecureStore.getValue(), impl.vrAccountManager, impl.hzAccountManager,
                AppConstants.CACHE_FLAG_LOOKUP, new AuthConfig(), impl.useBlockingLookup);
    }
}
