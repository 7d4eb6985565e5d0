package app.core;

import X._0IX;

import android.accounts.Account;

/**
 * Account tokens and identities for the Meta, Facebook, Instagram and Threads accounts; each getter
 * suspends and gives its value to the continuation.
 */
public interface AccountAuthProvider {
    Object fbAccount(_0IX<? super Account> continuation);

    Object fbAccountId(_0IX<? super String> continuation);

    Object fbFamilyOfAppsToken(String appId, _0IX<? super String> continuation);

    Object fbProfilePicUrl(_0IX<? super String> continuation);

    Object fbSessionId(String appId, _0IX<? super String> continuation);

    Object fbToken(String appId, _0IX<? super String> continuation);

    Object fbUserId(_0IX<? super String> continuation);

    Object fbUserName(_0IX<? super String> continuation);

    Object igAccountId(String accountName, _0IX<? super String> continuation);

    Object igFamilyOfAppsToken(String accountName, String appId, _0IX<? super String> continuation);

    Object igProfilePicUrl(String accountName, _0IX<? super String> continuation);

    Object igSessionId(String accountName, String appId, _0IX<? super String> continuation);

    Object igAccessToken(String accountName, String appId, _0IX<? super String> continuation);

    Object igUserId(String accountName, _0IX<? super String> continuation);

    Object isMetaF3StatusEligibleForFlow(String flowType, _0IX<? super Boolean> continuation);

    Object metaAccessToken(String appId, _0IX<? super String> continuation);

    Object metaUserId(_0IX<? super String> continuation);

    Object threadsAccountId(String accountName, _0IX<? super String> continuation);

    Object threadsFamilyOfAppsToken(String accountName, String appId, _0IX<? super String> continuation);

    Object threadsProfilePicUrl(String accountName, _0IX<? super String> continuation);

    Object threadsSessionId(String accountName, String appId, _0IX<? super String> continuation);

    Object threadsUserId(String accountName, _0IX<? super String> continuation);

    /** The Meta access token for appId, under the name the start's token fetch uses. */
    default Object fetchToken(String appId, _0IX<? super String> continuation) {
        return metaAccessToken(appId, continuation);
    }

    /** The Meta user id, fetched beside the token at the start so that both are cached. */
    default Object fetchDefaultToken(_0IX<? super String> continuation) {
        return metaUserId(continuation);
    }
}
