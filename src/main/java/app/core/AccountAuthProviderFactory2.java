/*
 * Builds an AccountAuthProviderImpl from the application captured when the class initialises. It
 * gets the platform AccountManager and the HzAccountManager instance, passing each through
 * Preconditions2.checkNotNull. It also wraps the application in a ContextHandlerHolder, takes the
 * AccountEventLogger from SingletonSupplier and creates a new VrAccountManager. All six go to the
 * provider constructor, and each call builds a new provider.
 */
package app.core;

import android.accounts.AccountManager;
import android.app.Application;

import com.lorletix.auth.libraries.accountauth.AccountAuthProviderImpl;
import com.lorletix.os.VrAccountManager;

import horizonos.supplement.accountauth.HzAccountManager;

public abstract class AccountAuthProviderFactory2 {
    /**
     * Read once at class initialisation, so every provider built here shares this application.
     */
    public static final Application application = ApplicationProvider.get();

    public static final AccountAuthProviderImpl createAccountAuthProvider() {
        Application application = AccountAuthProviderFactory2.application;
        AccountManager accountManager = AccountManager.get(application);
        Preconditions2.checkNotNull(accountManager);
        ContextHandlerHolder contextHandlerHolder = new ContextHandlerHolder(application);
        AccountEventLogger accountEventLogger = (AccountEventLogger) SingletonSupplier.createValue(ServiceKeys.ACCOUNT_LOGGER_SERVICE);
        HzAccountManager hzAccountManager = HzAccountManager.getInstance(application);
        Preconditions2.checkNotNull(hzAccountManager);
        VrAccountManager vrAccountManager = new VrAccountManager(application);
        return new AccountAuthProviderImpl(accountManager, application, accountEventLogger, contextHandlerHolder, vrAccountManager, hzAccountManager);
    }
}
