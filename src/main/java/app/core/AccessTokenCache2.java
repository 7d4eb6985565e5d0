/*
 * Returns an account token for the default "com.lorletix" account and blocks the caller while
 * doing so. It throws if called on the main thread and returns null when there is no default
 * account. When the config flag for access token caching is on, it returns a token from
 * AccessTokenStore unless that token is flagged expired. Otherwise it asks VrAccountManager for a
 * token and waits up to 10000 ms; a non-null result is saved back to the store when caching is on,
 * then returned. Authenticator, cancellation and I/O failures are logged and give null.
 */
package app.core;

import android.accounts.Account;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;
import android.os.Looper;

import com.lorletix.os.VrAccountManager;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public final class AccessTokenCache2 {
    public AccessTokenCache2() {
    }

    public final String getAccountTokenBlocking(Context context) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw ObjectFactories.newRuntimeException("AccessTokenCache.getAccountTokenBlocking was called on the main thread. This is a blocking call and will cause ANRs");
        }
        VrAccountManager vrAccountManager = new VrAccountManager(context);
        Account defaultAccount = vrAccountManager.getDefaultAccount("com.lorletix");
        if (defaultAccount == null) {
            Logger.warn("AccessTokenCache", "Error fetching account");
            return null;
        }
        ConfigProvider configProvider = (ConfigProvider) ServiceLocator.resolve(ServiceKeys.CONFIG_SERVICE);
        Preconditions2.checkIndex(configProvider, 0);
        // A null store also means caching is off, so when the flag is off both the cache read
        // below and the write after fetching are skipped.
        AccessTokenStore accessTokenStore = configProvider.isEnabled("oculus_rn_core:oculus_rn_enable_access_token_caching") ? new AccessTokenStore(context) : null;
        if (accessTokenStore != null) {
            CachedToken token = accessTokenStore.getToken(defaultAccount, "");
            if (token != null && !token.expired) {
                return token.token;
            }
        }
        try {
            String token2 = (String) vrAccountManager.getToken(defaultAccount, "", null, null).getResult(10000L, TimeUnit.MILLISECONDS);
            if (token2 != null && accessTokenStore != null) {
                accessTokenStore.putToken(defaultAccount, "", token2);
            }
            return token2;
        } catch (AuthenticatorException e) {
            Logger.error("AccessTokenCache", "Error fetching token", e);
            return null;
        } catch (OperationCanceledException e2) {
            Logger.error("AccessTokenCache", "Error fetching token", e2);
            return null;
        } catch (IOException e3) {
            Logger.error("AccessTokenCache", "Error fetching token", e3);
            return null;
        }
    }

    public AccessTokenCache2(int i) {
    }
}
