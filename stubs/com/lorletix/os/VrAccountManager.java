// Stand-in for the headset OS's account manager (sign-in). It is no sign-in service: it reads the
// accounts and auth tokens that Android's AccountManager holds on this machine.
package com.lorletix.os;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.content.Context;
import android.os.Handler;

import java.util.concurrent.TimeUnit;

public class VrAccountManager {
    private final AccountManager accountManager;

    public VrAccountManager(Context context) {
        this.accountManager = AccountManager.get(context);
    }

    /** The first account of the type, or null when there is none. */
    public Account getDefaultAccount(String accountType) {
        Account[] accounts = accountManager.getAccountsByType(accountType);
        return accounts.length > 0 ? accounts[0] : null;
    }

    /** The stored token of the type, or null. */
    public String getToken(Account account, String tokenType) {
        return accountManager.peekAuthToken(account, tokenType);
    }

    public String getToken(Account account, String tokenType, String appId) {
        return getToken(account, tokenType);
    }

    /** The stored token as an already finished future. */
    public AccountManagerFuture<String> getToken(Account account, String tokenType, AccountManagerCallback<String> callback, Handler handler) {
        final String token = getToken(account, tokenType);
        return new AccountManagerFuture<String>() {
            @Override
            public boolean cancel(boolean mayInterruptIfRunning) {
                return false;
            }

            @Override
            public boolean isCancelled() {
                return false;
            }

            @Override
            public boolean isDone() {
                return true;
            }

            @Override
            public String getResult() {
                return token;
            }

            @Override
            public String getResult(long timeout, TimeUnit unit) {
                return token;
            }
        };
    }
}
