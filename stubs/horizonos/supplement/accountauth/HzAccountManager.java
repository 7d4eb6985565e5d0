// Stand-in for the headset OS's blocking account API (sign-in). It is no sign-in service: it reads
// the accounts and auth tokens that Android's AccountManager holds on this machine.
package horizonos.supplement.accountauth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;

public final class HzAccountManager {
    private final AccountManager accountManager;

    private HzAccountManager(Context context) {
        this.accountManager = AccountManager.get(context);
    }

    public static HzAccountManager getInstance(Context context) {
        return new HzAccountManager(context);
    }

    /** The first account of the type, or null when there is none. */
    public Account getDefaultAccountBlocking(String accountType) {
        Account[] accounts = accountManager.getAccountsByType(accountType);
        return accounts.length > 0 ? accounts[0] : null;
    }

    /** The stored token of the type, or null. */
    public String getTokenBlocking(Account account, String tokenType, String appId, Bundle options) {
        return accountManager.peekAuthToken(account, tokenType);
    }
}
