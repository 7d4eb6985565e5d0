package app.core;

import android.accounts.Account;
import android.content.Context;
import android.content.SharedPreferences;

import com.lorletix.os.VrAccountManager;

/**
 * Access tokens of accounts, by account and token type, in private preferences. A token is
 * expired one hour after it was stored.
 */
public final class AccessTokenStore {
    public static final long TOKEN_LIFETIME_MS = 60 * 60 * 1000L;
    private final SharedPreferences preferences;

    public static final AccessTokenStore INSTANCE = new AccessTokenStore();

    private AccessTokenStore() {
        this.preferences = null;
    }

    /** The unexpired token of the default "com.lorletix" account that this app stored, or null. */
    public String readAccessToken(Context context) {
        Account account = new VrAccountManager(context).getDefaultAccount("com.lorletix");
        CachedToken token = account != null ? new AccessTokenStore(context).getToken(account, "") : null;
        return token != null && !token.expired ? token.token : null;
    }

    public AccessTokenStore(Context context) {
        this.preferences = context.getSharedPreferences("AccessTokenStore", Context.MODE_PRIVATE);
    }

    public CachedToken getToken(Account account, String tokenType) {
        String key = key(account, tokenType);
        String token = preferences.getString(key, null);
        if (token == null) {
            return null;
        }
        long storedAt = preferences.getLong(key + ":time", 0L);
        return new CachedToken(token, System.currentTimeMillis() - storedAt > TOKEN_LIFETIME_MS);
    }

    public void putToken(Account account, String tokenType, String token) {
        String key = key(account, tokenType);
        preferences.edit().putString(key, token).putLong(key + ":time", System.currentTimeMillis()).apply();
    }

    private static String key(Account account, String tokenType) {
        return account.type + ":" + account.name + ":" + tokenType;
    }
}
