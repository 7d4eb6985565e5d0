/*
 * Serves tokens and ids for four account types ("com.facebook.sso", "com.instagram.sso",
 * "com.threads.sso" and "com.meta") through suspendable methods written as explicit continuation
 * state machines. Each public entry takes a request id from the logger, logs the request start,
 * and hands off to one of four static fetch helpers. The helper finds the account, builds a
 * secure-store key from the instance type, and asks AccountAuthUtil for the value, either through
 * a per-type token cache or straight from the account manager. When a callee returns the suspended
 * marker, each layer returns it too; on resumption the saved label and request id carry the call
 * to its final metric. The cached accounts and the useBlockingLookup flag are instance state
 * shared by these paths, and the invalidation helpers clear tokens from both the platform
 * AccountManager and the per-type stores.
 */
package com.lorletix.auth.libraries.accountauth;

import X.CancellableContinuation;
import X.DefaultScheduler;
import X._09N;
import X._0A8;
import X._0D6;
import X._0IX;

import app.core.AccessibilityHelper;
import app.core.AccountAuthProvider;
import app.core.AccountEventLogger;
import app.core.AccountInfoException;
import app.core.AccountLookupContinuation;
import app.core.AccountTokenCache;
import app.core.AppConstants;
import app.core.AtomicFactory;
import app.core.AuthUris;
import app.core.BooleanUtils;
import app.core.CompatUtils;
import app.core.ContextHandlerHolder;
import app.core.CoroutineLauncher;
import app.core.CoroutineSingletons;
import app.core.CoroutineStateMachine;
import app.core.DispatcherHolder;
import app.core.F3StatusContinuation;
import app.core.FacebookTokenContinuation;
import app.core.FailureChecker;
import app.core.IoContext;
import app.core.ListCopyUtil;
import app.core.Logger;
import app.core.MetaTokenContinuation;
import app.core.NoArgTokenContinuation;
import app.core.ObjectFactories;
import app.core.Preconditions2;
import app.core.ReportingEnforcementGroupB;
import app.core.RequestIdGenerator;
import app.core.ScopeUtils;
import app.core.SecureStoreInitializer;
import app.core.SingleArgTokenContinuation;
import app.core.StringUtils;
import app.core.TextJoiner;
import app.core.ThProviderHolder;
import app.core.TokenFetchContinuation;
import app.core.TwoArgTokenContinuation;
import app.core.Unit;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.facebook.quicklog.LightweightQuickPerformanceLogger;
import com.lorletix.os.VrAccountManager;

import horizonos.supplement.accountauth.HzAccountManager;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AccountAuthProviderImpl implements AccountAuthProvider {
    /**
     * Filled lazily by fetchMetaToken and isMetaF3StatusEligibleForFlow. A null lookup result is
     * written back too, so the lookup repeats on the next call until an account is found.
     */
    public Account metaAccount;
    public BroadcastReceiver receiver;
    public ReportingEnforcementGroupB listener;
    /**
     * When true, the lookups for ig and threads build an Account from the given name instead of
     * searching AccountManager, so any name passes the null check.
     */
    public boolean useLocalAccounts;
    /**
     * Picks the account source on each lookup: false uses vrAccountManager.getDefaultAccount, true
     * uses hzAccountManager.getDefaultAccountBlocking. The same value is forwarded to
     * AccountAuthUtil as its blocking argument. Because the field is volatile, later lookups see a
     * write made from another thread.
     */
    public volatile boolean useBlockingLookup;
    public final Context context;
    public final AccountManager accountManager;
    public final ContextHandlerHolder contextProvider;
    public final HzAccountManager hzAccountManager;
    /**
     * Receives the request-start, success, failure, no-account and warning events, each keyed by a
     * per-request id. invalidateToken also casts it to RequestIdGenerator to reach its marker
     * logger.
     */
    public final AccountEventLogger perfLogger;
    public final DispatcherHolder dispatcher;
    /**
     * Passed as the priority argument to every getOrFetchToken call; it starts as
     * AppConstants.STATUS_FAILURE.
     */
    public Integer requestPriority;
    public final VrAccountManager vrAccountManager;
    public final Object lock;
    /**
     * Each holder is bound to one secure-store name and yields, through getValue, the
     * AccountTokenCache that one fetch helper and its invalidation helper read and write.
     */
    public final ThProviderHolder oculusSecureStore;
    public final ThProviderHolder metaSecureStore;
    public final ThProviderHolder facebookSecureStore;
    public final ThProviderHolder instagramSecureStore;
    public final ThProviderHolder threadsSecureStore;
    public final _09N lazySecureStore;
    /**
     * Set in the constructor and refreshed by the fbAccount lookup block. fetchFacebookToken reads
     * it without doing a lookup of its own, so every fb request fails with the no-account metric
     * while this is null.
     */
    public Account facebookAccount;
    public final List pendingRequests;
    public final List pendingCallbacks;
    public final List pendingResults;
    public final List<CancellableContinuation<Unit>> pendingListeners;

    public AccountAuthProviderImpl(AccountManager accountManager, Context context, AccountEventLogger perfLogger,
            ContextHandlerHolder contextProvider, VrAccountManager vrAccountManager,
            HzAccountManager hzAccountManager) {
        DispatcherHolder ioDispatcher = IoContext.INSTANCE;
        DefaultScheduler defaultDispatcher = DefaultScheduler.INSTANCE;
        Integer initialPriority = AppConstants.STATUS_FAILURE;
        this.context = context;
        this.accountManager = accountManager;
        this.contextProvider = contextProvider;
        this.hzAccountManager = hzAccountManager;
        this.perfLogger = perfLogger;
        this.dispatcher = defaultDispatcher;
        this.requestPriority = initialPriority;
        this.vrAccountManager = vrAccountManager;
        this.lock = CompatUtils.newObject();
        // Each account type gets its own store, so keys of different types never meet:
        // fetchInstagramToken only uses instagramSecureStore, fetchThreadsToken only
        // threadsSecureStore, and so on.
        this.oculusSecureStore = new ThProviderHolder(this, "AppSecureStore_com.lorletix_Oculus");
        this.metaSecureStore = new ThProviderHolder(this, "AppSecureStore_com.meta_Meta");
        this.facebookSecureStore = new ThProviderHolder(this, "AppSecureStore_com.facebook_Facebook");
        this.instagramSecureStore = new ThProviderHolder(this, "AppSecureStore_com.instagram_Instagram");
        this.threadsSecureStore = new ThProviderHolder(this, "AppSecureStore_com.threads_Threads");
        SecureStoreInitializer initializer = new SecureStoreInitializer(this);
        this.lazySecureStore = new _0A8<>(initializer);
        // Nothing in the constructor has set useBlockingLookup yet, so it still holds its default
        // false and this first lookup always goes through vrAccountManager.
        this.facebookAccount = !useBlockingLookup ? vrAccountManager.getDefaultAccount("com.facebook.sso")
                : hzAccountManager.getDefaultAccountBlocking("com.facebook.sso");
        // These four lists are created here and not touched again in this class.
        this.pendingRequests = ObjectFactories.newList();
        this.pendingCallbacks = ObjectFactories.newList();
        this.pendingResults = ObjectFactories.newList();
        this.pendingListeners = ObjectFactories.newList();
        // Launched last, after every field above is assigned, so the fields are set before the
        // started state machine can read them. It runs on a scope built from the default
        // dispatcher.
        CoroutineLauncher.launch(new CoroutineStateMachine(this, null, 15), ScopeUtils.scopeOf(this.dispatcher));
    }

    /**
     * Used by the fbAccount lookup block to reach the managers of its owner.
     */
    public static final VrAccountManager access$getVrAccountManager$p(AccountAuthProviderImpl impl) {
        return impl.vrAccountManager;
    }

    public static final HzAccountManager access$getHzAccountManager$p(AccountAuthProviderImpl impl) {
        return impl.hzAccountManager;
    }

    /**
     * Resolves one value for a "com.instagram.sso" account: first the account by name, then a
     * store key from instanceType, then the value from AccountAuthUtil. It returns null after
     * logging STATUS_NO_ACCOUNT when no account matches, and logs STATUS_FAILURE before rethrowing
     * any exception. useCache chooses between getOrFetchToken backed by instagramSecureStore and a
     * direct getTokenFromHzAccountManager call.
     */
    public static final Object fetchInstagramToken(AccountAuthProviderImpl impl, String accountName, String appId,
            String instanceType, _0IX continuation, int requestId, boolean useCache) {
        try {
            int reusable;
            // TokenFetchContinuation is shared with fetchThreadsToken. Only one whose $t is 0
            // counts as this method's own, so a threads state is never resumed here.
            if (continuation instanceof TokenFetchContinuation) {
                int type = ((TokenFetchContinuation) continuation).$t;
                reusable = 1;
                if (type != 0) {
                    reusable = 0;
                }
            } else {
                reusable = 0;
            }
            TokenFetchContinuation state;
            l1: {
                if (reusable != 0) {
                    state = (TokenFetchContinuation) continuation;
                    int currentLabel = state.label;
                    // A reused state must also have its top label bit set. Subtracting
                    // Integer.MIN_VALUE clears that bit, e.g. 0x80000001 becomes 1, and the method
                    // resumes at label 1. Without the bit, a new state wrapping the caller's
                    // continuation is made and the method starts at label 0.
                    if ((currentLabel & 0x80000000) != 0) {
                        state.label = currentLabel - Integer.MIN_VALUE;
                        break l1;
                    }
                }
                state = new TokenFetchContinuation(impl, continuation, 0);
            }
            Object result = state.result;
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            int label = state.label;
            Exception error;
            if (label == 0) {
                FailureChecker.throwOnFailure(result);
                Account account;
                l2: {
                    // With useLocalAccounts false, the name must match a "com.instagram.sso"
                    // account in AccountManager. The first match ends the search, and no match
                    // leaves account null.
                    if (!impl.useLocalAccounts) {
                        Account[] accounts = impl.accountManager.getAccountsByType("com.instagram.sso");
                        int length = accounts.length;
                        for (int index = 0; index < length; index++) {
                            account = accounts[index];
                            if (Preconditions2.areEqual(account.name, accountName)) {
                                break l2;
                            }
                        }
                        account = null;
                    } else {
                        // No AccountManager query happens here: the Account is built from the
                        // given name, so this branch never yields null.
                        account = new Account(accountName, "com.instagram.sso");
                    }
                }
                if (account == null) {
                    impl.perfLogger.logMetric(AppConstants.STATUS_NO_ACCOUNT, null, requestId);
                    return null;
                }
                // Stays empty for instance types that no branch below handles, such as
                // "profile_pic_url". The callers that pass those types use useCache false, and
                // that path ignores the key.
                String key = "";
                l3: {
                    StringBuilder builder;
                    l4: {
                        String prefix;
                        // Key examples with accountName "acct" and a null appId: "" gives
                        // "ig_uat_acct", "family_of_apps_1p" gives "ig_foa_1p_uat_acct", and
                        // "session_id" gives "ig_sessionid_acct". A non-null appId is added after
                        // a '_' to these three forms.
                        if (Preconditions2.areEqual(instanceType, "")) {
                            prefix = "ig_uat_";
                        } else if (Preconditions2.areEqual(instanceType, "family_of_apps_1p")) {
                            prefix = "ig_foa_1p_uat_";
                        } else {
                            if (!Preconditions2.areEqual(instanceType, "session_id")) {
                                // The account_id and user_id keys never include appId:
                                // "account_id" for "acct" gives "ig_accountid_acct" whatever appId
                                // is.
                                if (Preconditions2.areEqual(instanceType, "account_id")) {
                                    builder = CompatUtils.newStringBuilder();
                                    prefix = "ig_accountid_";
                                    builder.append(prefix);
                                    builder.append(accountName);
                                    break l4;
                                }
                                if (Preconditions2.areEqual(instanceType, "user_id")) {
                                    builder = CompatUtils.newStringBuilder();
                                    prefix = "ig_userid_";
                                    builder.append(prefix);
                                    builder.append(accountName);
                                    break l4;
                                }
                                break l3;
                            }
                            prefix = "ig_sessionid_";
                        }
                        if (appId != null) {
                            builder = BooleanUtils.builderOf(prefix, accountName);
                            builder.append('_');
                            builder.append(appId);
                        } else {
                            builder = CompatUtils.newStringBuilder();
                            builder.append(prefix);
                            builder.append(accountName);
                        }
                    }
                    key = builder.toString();
                }
                try {
                    Object token;
                    if (useCache) {
                        AccountAuthUtil util = AccountAuthUtil.INSTANCE;
                        AccountTokenCache store = impl.instagramSecureStore.getValue();
                        HzAccountManager hzManager = impl.hzAccountManager;
                        AccountEventLogger logger = impl.perfLogger;
                        Integer boxedRequestId = new Integer(requestId);
                        DispatcherHolder coroutineDispatcher = impl.dispatcher;
                        Integer priority = impl.requestPriority;
                        VrAccountManager vrManager = impl.vrAccountManager;
                        boolean blocking = impl.useBlockingLookup;
                        // The request id and the target label are saved before the call because
                        // the callee may suspend. On resumption only the state survives, and the
                        // resume branch reads requestId back from it to log errors.
                        saveState(state, requestId, 1, useCache);
                        token = util.getOrFetchToken(account, logger, store, vrManager, hzManager, boxedRequestId,
                                priority, key, instanceType, appId, state, coroutineDispatcher, blocking);
                        // The suspended marker is returned unchanged so the caller suspends too;
                        // the real value arrives later through the resume branch.
                        if (token == suspended) {
                            return suspended;
                        }
                    } else {
                        HzAccountManager hzManager = impl.hzAccountManager;
                        AccountEventLogger logger = impl.perfLogger;
                        Integer boxedRequestId = new Integer(requestId);
                        DispatcherHolder coroutineDispatcher = impl.dispatcher;
                        VrAccountManager vrManager = impl.vrAccountManager;
                        boolean blocking = impl.useBlockingLookup;
                        saveState(state, requestId, 2, useCache);
                        // The direct path passes instanceType instead of the key and null instead
                        // of appId. It takes neither the store nor requestPriority.
                        token = AccountAuthUtil.getTokenFromHzAccountManager(account, logger, vrManager, hzManager,
                                boxedRequestId, instanceType, null, state, coroutineDispatcher, blocking);
                        if (token == suspended) {
                            return suspended;
                        }
                    }
                    return token;
                } catch (Exception e) {
                    error = e;
                }
            } else {
                // Labels 1 and 2 resume the same way, since both calls deliver the value as the
                // result. Any other label is rejected by throwing.
                if (label != 1 && label != 2) {
                    throw StringUtils.newIllegalStateException();
                }
                // Read back from the state so that the failure metric below uses the id saved
                // before suspending.
                requestId = state.requestId;
                try {
                    FailureChecker.throwOnFailure(result);
                    return result;
                } catch (Exception e) {
                    error = e;
                }
            }
            // Every caught Exception, from the first run or from a resumed one, is logged as
            // STATUS_FAILURE with its text and then rethrown as it is.
            logError(impl, error, requestId);
            throw error;
        } catch (Throwable thrown) {
            // rethrow$ throws the original throwable itself, so this outer throw is never reached;
            // it only lets the method compile without declaring checked exceptions.
            throw rethrow$(thrown);
        }
    }

    /**
     * Same flow as fetchInstagramToken, but for the "com.threads.sso" type, with
     * threadsSecureStore and "th_" keys. It only reuses TokenFetchContinuation states whose $t is
     * 1.
     */
    public static final Object fetchThreadsToken(AccountAuthProviderImpl impl, String accountName, String appId,
            String instanceType, _0IX continuation, int requestId, boolean useCache) {
        try {
            int reusable;
            // The $t check against 1 keeps a state made by fetchInstagramToken, which uses 0, from
            // being resumed here.
            if (continuation instanceof TokenFetchContinuation) {
                int type = ((TokenFetchContinuation) continuation).$t;
                reusable = 1;
                if (type != 1) {
                    reusable = 0;
                }
            } else {
                reusable = 0;
            }
            TokenFetchContinuation state;
            l1: {
                if (reusable != 0) {
                    state = (TokenFetchContinuation) continuation;
                    int currentLabel = state.label;
                    if ((currentLabel & 0x80000000) != 0) {
                        state.label = currentLabel - Integer.MIN_VALUE;
                        break l1;
                    }
                }
                state = new TokenFetchContinuation(impl, continuation, 1);
            }
            Object result = state.result;
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            int label = state.label;
            Exception error;
            if (label == 0) {
                FailureChecker.throwOnFailure(result);
                Account account;
                l2: {
                    // With useLocalAccounts true, no AccountManager search happens and the given
                    // name is taken as it is.
                    if (!impl.useLocalAccounts) {
                        Account[] accounts = impl.accountManager.getAccountsByType("com.threads.sso");
                        int length = accounts.length;
                        for (int index = 0; index < length; index++) {
                            account = accounts[index];
                            if (Preconditions2.areEqual(account.name, accountName)) {
                                break l2;
                            }
                        }
                        account = null;
                    } else {
                        account = new Account(accountName, "com.threads.sso");
                    }
                }
                if (account == null) {
                    impl.perfLogger.logMetric(AppConstants.STATUS_NO_ACCOUNT, null, requestId);
                    return null;
                }
                String key;
                l3: {
                    StringBuilder builder;
                    l4: {
                        String prefix;
                        // There is no "" case here, unlike in the instagram helper. Examples with
                        // "acct" and a null appId: "family_of_apps_1p" gives "th_foa_1p_uat_acct"
                        // and "session_id" gives "th_sessionid_acct"; a non-null appId is added
                        // after '_'.
                        if (Preconditions2.areEqual(instanceType, "family_of_apps_1p")) {
                            prefix = "th_foa_1p_uat_";
                        } else {
                            if (!Preconditions2.areEqual(instanceType, "session_id")) {
                                // "account_id" gives "th_accountid_acct" and "user_id" gives
                                // "th_userid_acct"; appId is not used for either.
                                if (Preconditions2.areEqual(instanceType, "account_id")) {
                                    builder = CompatUtils.newStringBuilder();
                                    prefix = "th_accountid_";
                                    builder.append(prefix);
                                    builder.append(accountName);
                                    break l4;
                                }
                                if (Preconditions2.areEqual(instanceType, "user_id")) {
                                    builder = CompatUtils.newStringBuilder();
                                    prefix = "th_userid_";
                                    builder.append(prefix);
                                    builder.append(accountName);
                                    break l4;
                                }
                                // Any other type, including "" and "profile_pic_url", leaves the
                                // key empty. threadsProfilePicUrl reaches this with useCache
                                // false, so its empty key is never used.
                                key = "";
                                break l3;
                            }
                            prefix = "th_sessionid_";
                        }
                        if (appId != null) {
                            builder = BooleanUtils.builderOf(prefix, accountName);
                            builder.append('_');
                            builder.append(appId);
                        } else {
                            builder = CompatUtils.newStringBuilder();
                            builder.append(prefix);
                            builder.append(accountName);
                        }
                    }
                    key = builder.toString();
                }
                try {
                    Object token;
                    if (useCache) {
                        AccountAuthUtil util = AccountAuthUtil.INSTANCE;
                        AccountTokenCache store = impl.threadsSecureStore.getValue();
                        HzAccountManager hzManager = impl.hzAccountManager;
                        AccountEventLogger logger = impl.perfLogger;
                        Integer boxedRequestId = new Integer(requestId);
                        DispatcherHolder coroutineDispatcher = impl.dispatcher;
                        Integer priority = impl.requestPriority;
                        VrAccountManager vrManager = impl.vrAccountManager;
                        boolean blocking = impl.useBlockingLookup;
                        // Label 1 marks the cached path and label 2 the direct one; the resume
                        // branch treats both the same.
                        saveState(state, requestId, 1, useCache);
                        token = util.getOrFetchToken(account, logger, store, vrManager, hzManager, boxedRequestId,
                                priority, key, instanceType, appId, state, coroutineDispatcher, blocking);
                        if (token == suspended) {
                            return suspended;
                        }
                    } else {
                        HzAccountManager hzManager = impl.hzAccountManager;
                        AccountEventLogger logger = impl.perfLogger;
                        Integer boxedRequestId = new Integer(requestId);
                        DispatcherHolder coroutineDispatcher = impl.dispatcher;
                        VrAccountManager vrManager = impl.vrAccountManager;
                        boolean blocking = impl.useBlockingLookup;
                        saveState(state, requestId, 2, useCache);
                        token = AccountAuthUtil.getTokenFromHzAccountManager(account, logger, vrManager, hzManager,
                                boxedRequestId, instanceType, null, state, coroutineDispatcher, blocking);
                        if (token == suspended) {
                            return suspended;
                        }
                    }
                    return token;
                } catch (Exception e) {
                    error = e;
                }
            } else {
                if (label != 1 && label != 2) {
                    throw StringUtils.newIllegalStateException();
                }
                // The only field read back on resumption is requestId; the saved useCache is not
                // consulted again here.
                requestId = state.requestId;
                try {
                    FailureChecker.throwOnFailure(result);
                    return result;
                } catch (Exception e) {
                    error = e;
                }
            }
            // Shared exit for failures from either path or from resumption, so each failure is
            // logged once before being rethrown.
            logError(impl, error, requestId);
            throw error;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Handles the "com.meta" account. It resolves and caches metaAccount, derives a key that never
     * includes an account name, and always goes through getOrFetchToken with metaSecureStore. It
     * has a single suspension point, label 1.
     */
    public static final Object fetchMetaToken(AccountAuthProviderImpl impl, String appId, String instanceType,
            _0IX continuation, int requestId) {
        try {
            int reusable;
            // A MetaTokenContinuation counts as this method's own only when its $t is 0 and its
            // top label bit is set; any other continuation gets a fresh state.
            if (continuation instanceof MetaTokenContinuation) {
                int type = ((MetaTokenContinuation) continuation).$t;
                reusable = 1;
                if (type != 0) {
                    reusable = 0;
                }
            } else {
                reusable = 0;
            }
            MetaTokenContinuation state;
            l1: {
                if (reusable != 0) {
                    state = (MetaTokenContinuation) continuation;
                    int currentLabel = state.label;
                    if ((currentLabel & 0x80000000) != 0) {
                        state.label = currentLabel - Integer.MIN_VALUE;
                        break l1;
                    }
                }
                state = new MetaTokenContinuation(impl, continuation, 0);
            }
            Object result = state.result;
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            int label = state.label;
            Exception error;
            if (label == 0) {
                FailureChecker.throwOnFailure(result);
                // The cached account is reused, and only a null cache triggers a lookup through
                // the manager that useBlockingLookup selects.
                Account account = impl.metaAccount;
                if (account == null) {
                    if (!impl.useBlockingLookup) {
                        account = impl.vrAccountManager.getDefaultAccount("com.meta");
                    } else {
                        account = impl.hzAccountManager.getDefaultAccountBlocking("com.meta");
                    }
                    impl.metaAccount = account;
                }
                // A null here means both the cache and the lookup came up empty; the request ends
                // with the no-account metric and a null result.
                if (account == null) {
                    impl.perfLogger.logMetric(AppConstants.STATUS_NO_ACCOUNT, null, requestId);
                    return null;
                }
                // "" gives a key built by builderOf from "meta_uat_" and appId, or "meta_uat" when
                // appId is null. "account_id" gives "meta_accountid", and every other type, such
                // as "user_id" from metaUserId, gives "meta_userid".
                String key = Preconditions2.areEqual(instanceType, "")
                        ? appId != null ? BooleanUtils.builderOf("meta_uat_", appId).toString() : "meta_uat"
                        : Preconditions2.areEqual(instanceType, "account_id") ? "meta_accountid" : "meta_userid";
                Object token;
                try {
                    AccountAuthUtil util = AccountAuthUtil.INSTANCE;
                    AccountTokenCache store = impl.metaSecureStore.getValue();
                    HzAccountManager hzManager = impl.hzAccountManager;
                    AccountEventLogger logger = impl.perfLogger;
                    Integer boxedRequestId = new Integer(requestId);
                    DispatcherHolder coroutineDispatcher = impl.dispatcher;
                    Integer priority = impl.requestPriority;
                    VrAccountManager vrManager = impl.vrAccountManager;
                    boolean blocking = impl.useBlockingLookup;
                    // Set directly rather than through saveState because this is a different state
                    // type.
                    state.requestId = requestId;
                    state.label = 1;
                    // appId is not forwarded here: null goes to getOrFetchToken, so appId only
                    // shapes the key.
                    token = util.getOrFetchToken(account, logger, store, vrManager, hzManager, boxedRequestId,
                            priority, key, instanceType, null, state, coroutineDispatcher, blocking);
                } catch (Exception e) {
                    // A failure during the first call is logged and rethrown right here, inside
                    // the catch.
                    error = e;
                    logError(impl, error, requestId);
                    throw error;
                }
                if (token == suspended) {
                    return suspended;
                }
                return token;
            }
            // Only label 1 is valid on resumption.
            if (label != 1) {
                throw StringUtils.newIllegalStateException();
            }
            requestId = state.requestId;
            try {
                FailureChecker.throwOnFailure(result);
                return result;
            } catch (Exception e) {
                error = e;
            }
            logError(impl, error, requestId);
            throw error;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Fetches a value for the cached facebookAccount. No AccountManager lookup happens here, so a
     * null facebookAccount ends the request with STATUS_NO_ACCOUNT and a null result.
     */
    public static final Object fetchFacebookToken(AccountAuthProviderImpl impl, String appId, String instanceType,
            _0IX continuation, int requestId, boolean useCache) {
        try {
            FacebookTokenContinuation state;
            l1: {
                // Only the type and the top label bit are checked; unlike the other helpers there
                // is no $t test.
                if (continuation instanceof FacebookTokenContinuation) {
                    state = (FacebookTokenContinuation) continuation;
                    int currentLabel = state.label;
                    if ((currentLabel & 0x80000000) != 0) {
                        state.label = currentLabel - Integer.MIN_VALUE;
                        break l1;
                    }
                }
                state = new FacebookTokenContinuation(impl, continuation);
            }
            Object result = state.result;
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            int label = state.label;
            Exception error;
            if (label == 0) {
                FailureChecker.throwOnFailure(result);
                Account account = impl.facebookAccount;
                if (account == null) {
                    impl.perfLogger.logMetric(AppConstants.STATUS_NO_ACCOUNT, null, requestId);
                    return null;
                }
                String key = "";
                // Examples with a null appId: "" gives "fb_uat", "family_of_apps_1p" gives
                // "fb_foa_1p_uat" and "session_id" gives "fb_sessionid". With an appId, builderOf
                // joins the '_'-ended prefix and the appId.
                if (Preconditions2.areEqual(instanceType, "")) {
                    key = appId != null ? BooleanUtils.builderOf("fb_uat_", appId).toString() : "fb_uat";
                } else if (Preconditions2.areEqual(instanceType, "family_of_apps_1p")) {
                    key = appId != null ? BooleanUtils.builderOf("fb_foa_1p_uat_", appId).toString() : "fb_foa_1p_uat";
                } else if (Preconditions2.areEqual(instanceType, "session_id")) {
                    key = appId != null ? BooleanUtils.builderOf("fb_sessionid_", appId).toString() : "fb_sessionid";
                } else if (Preconditions2.areEqual(instanceType, "user_id")) {
                    key = "fb_userid";
                } else if (Preconditions2.areEqual(instanceType, "account_id")) {
                    key = "fb_accountid";
                } else if (Preconditions2.areEqual(instanceType, "user_name")) {
                    key = "fb_username";
                }
                try {
                    Object token;
                    if (useCache) {
                        AccountAuthUtil util = AccountAuthUtil.INSTANCE;
                        AccountTokenCache store = impl.facebookSecureStore.getValue();
                        HzAccountManager hzManager = impl.hzAccountManager;
                        AccountEventLogger logger = impl.perfLogger;
                        Integer boxedRequestId = new Integer(requestId);
                        DispatcherHolder coroutineDispatcher = impl.dispatcher;
                        Integer priority = impl.requestPriority;
                        VrAccountManager vrManager = impl.vrAccountManager;
                        boolean blocking = impl.useBlockingLookup;
                        // L$0 to L$3 are nulled so the suspended state holds no leftover
                        // references. I$0 takes requestId and Z$0 takes useCache, and the resume
                        // branch reads requestId back from I$0.
                        state.L$0 = null;
                        state.L$1 = null;
                        state.L$2 = null;
                        state.L$3 = null;
                        state.I$0 = requestId;
                        state.Z$0 = useCache;
                        state.label = 1;
                        token = util.getOrFetchToken(account, logger, store, vrManager, hzManager, boxedRequestId,
                                priority, key, instanceType, appId, state, coroutineDispatcher, blocking);
                        if (token == suspended) {
                            return suspended;
                        }
                    } else {
                        HzAccountManager hzManager = impl.hzAccountManager;
                        AccountEventLogger logger = impl.perfLogger;
                        Integer boxedRequestId = new Integer(requestId);
                        DispatcherHolder coroutineDispatcher = impl.dispatcher;
                        VrAccountManager vrManager = impl.vrAccountManager;
                        boolean blocking = impl.useBlockingLookup;
                        state.L$0 = null;
                        state.L$1 = null;
                        state.L$2 = null;
                        state.L$3 = null;
                        state.I$0 = requestId;
                        state.Z$0 = useCache;
                        state.label = 2;
                        // The direct path takes instanceType, not the key, so "profile_pic_url"
                        // works even though its key stays empty.
                        token = AccountAuthUtil.getTokenFromHzAccountManager(account, logger, vrManager, hzManager,
                                boxedRequestId, instanceType, null, state, coroutineDispatcher, blocking);
                        if (token == suspended) {
                            return suspended;
                        }
                    }
                    return token;
                } catch (Exception e) {
                    error = e;
                }
            } else {
                if (label != 1 && label != 2) {
                    throw StringUtils.newIllegalStateException();
                }
                // Restored from I$0, where it was stored before either call.
                requestId = state.I$0;
                try {
                    FailureChecker.throwOnFailure(result);
                    return result;
                } catch (Exception e) {
                    error = e;
                }
            }
            logError(impl, error, requestId);
            throw error;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /** Logs the start of a request that has no app id; always returns null. */
    public static String getAppId(AccountAuthProviderImpl impl, AccountEventLogger logger, String provider,
            String instanceType, int requestId) {
        // The process name comes from AccountAuthUtil.getProcessName with the instance's context,
        // the same source the other entry methods use.
        logger.logRequestStart(provider, instanceType, null, AccountAuthUtil.getProcessName(impl.context),
                "PERFORMANCE", requestId, false, false);
        return null;
    }

    /**
     * Returns names for the linked accounts of one provider. It filters the linked-accounts map
     * like the fbAccount lookup block does, but with the caller's prefix. An AccountInfoException
     * from the content provider is turned into an IllegalStateException whose message names the
     * prefix.
     */
    public static final List getLinkedAccountNames(AccountAuthProviderImpl impl, String providerPrefix) {
        try {
            // Lets the checked exception be caught below.
            if (false) {
                throw (AccountInfoException) null;
            }
            Map info = getLinkedAccountsInfo(impl);
            AbstractMap linked = CompatUtils.newLinkedHashMap();
            Iterator iterator = BooleanUtils.entryIterator(info);
            while (iterator.hasNext()) {
                Map.Entry entry = AtomicFactory.nextEntry(iterator);
                String key = AccessibilityHelper.entryKey(entry);
                boolean isLinked = AtomicFactory.asBoolean(entry.getValue());
                // Both conditions must hold, so an entry with a matching key but a false value is
                // dropped.
                if (_0D6.A0G(key, providerPrefix, false) && isLinked) {
                    StringUtils.putEntry(linked, entry);
                }
            }
            Set keys = linked.keySet();
            ArrayList names = ListCopyUtil.mutableCopy(keys);
            Iterator keyIterator = keys.iterator();
            while (keyIterator.hasNext()) {
                // For each kept key, element 1 of the list that _0D6.A0D returns for the key and
                // ":" is added to names.
                names.add(_0D6.A0D(AtomicFactory.nextString(keyIterator), new String[]{":"}).get(1));
            }
            return names;
        } catch (AccountInfoException e) {
            String message = BooleanUtils.builderOf("Error getting linked account names for: ", providerPrefix)
                    .toString();
            throw new IllegalStateException(message, e);
        }
    }

    /**
     * Asks a content provider, through the context held by contextProvider, for the
     * linked-accounts map under the method name "get-linked-accounts-info". Provider errors
     * surface as AccountInfoException, and the catch passes them on unchanged through rethrow$.
     */
    public static final Map getLinkedAccountsInfo(AccountAuthProviderImpl impl) {
        try {
            // Read once, so the API level decides below which getSerializable overload runs.
            int sdkInt = Build.VERSION.SDK_INT;
            Bundle bundle = impl.contextProvider.context.getContentResolver().call(AuthUris.LINKED_ACCOUNTS_URI,
                    "get-linked-accounts-info", null, null);
            // A null bundle is replaced by one that carries error_code -7, so it takes the same
            // throwing path as an error the provider reports.
            if (bundle == null) {
                Logger.logFormatted("AuthControl", "Content provider method %s returned null",
                        "get-linked-accounts-info");
                bundle = ObjectFactories.newBundle();
                bundle.putInt("error_code", -7);
            }
            // Any error_code, whatever its value, ends the call with an AccountInfoException built
            // from the bundle; the map is never read from such a bundle.
            if (bundle.containsKey("error_code")) {
                throw new AccountInfoException(bundle);
            }
            Serializable serializable;
            // From API level 33 the typed getSerializable(String, Class) overload is used, with
            // HashMap as the class. Earlier levels only have the untyped call.
            if (sdkInt >= 33) {
                serializable = bundle.getSerializable("LinkedAccountsInfo", HashMap.class);
            } else {
                serializable = bundle.getSerializable("LinkedAccountsInfo");
            }
            Map map;
            // A missing or non-Map value is never returned as is: an empty map is the result
            // instead.
            if (serializable instanceof Map) {
                map = (Map) serializable;
                if (map != null) {
                    return map;
                }
            }
            map = Collections.emptyMap();
            return map;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Logs STATUS_SUCCESS for the request id. Each entry method calls it after its fetch returns,
     * whether directly or after resumption.
     */
    public static void logSuccess(AccountAuthProviderImpl impl, int requestId) {
        impl.perfLogger.logMetric(AppConstants.STATUS_SUCCESS, null, requestId);
    }

    /**
     * Drops one cached token. It invalidates the token with the platform AccountManager for
     * accountType and removes it from the given store. When requestId is non-null, it also logs a
     * warning before and two marker points after.
     */
    public static final void invalidateToken(AccountAuthProviderImpl impl, AccountTokenCache store,
            Integer requestId, String itemKey, String accountType) {
        if (requestId != null) {
            impl.perfLogger.logWarning(requestId.intValue(), itemKey, accountType);
        }
        // The token is read before removeToken runs, because after removal the store can no longer
        // give it to invalidateAuthToken.
        String token = store.getToken(itemKey);
        impl.accountManager.invalidateAuthToken(accountType, token);
        store.removeToken(itemKey);
        if (requestId != null) {
            AccountEventLogger logger = impl.perfLogger;
            int intValue = requestId.intValue();
            // Marker logging requires perfLogger to be a RequestIdGenerator; any other
            // AccountEventLogger makes this cast throw ClassCastException after the token is
            // already removed.
            RequestIdGenerator qplLogger = (RequestIdGenerator) logger;
            LightweightQuickPerformanceLogger markerLogger = qplLogger.logger;
            // Both marker ids get the same label, built from "token_invalidation_success_" and the
            // item key.
            markerLogger.markerPoint(189415311, intValue,
                    BooleanUtils.builderOf("token_invalidation_success_", itemKey).toString());
            markerLogger.markerPoint(189412696, intValue,
                    BooleanUtils.builderOf("token_invalidation_success_", itemKey).toString());
        }
    }

    /**
     * Invalidates each "com.meta" token whose key starts with "meta_uat", so "meta_uat" and keys
     * made from "meta_uat_" plus an appId go, while "meta_userid" and "meta_accountid" stay.
     */
    public static final void invalidateMetaTokens(AccountAuthProviderImpl impl, Integer requestId) {
        ThProviderHolder store = impl.metaSecureStore;
        Set<String> keys = store.getValue().getKeys();
        // Matching keys are gathered into their own list first, so removal starts only after the
        // key set has been walked.
        ArrayList metaKeys = CompatUtils.newArrayList();
        for (String key : keys) {
            if (key.startsWith("meta_uat")) {
                metaKeys.add(key);
            }
        }
        Iterator iterator = metaKeys.iterator();
        while (iterator.hasNext()) {
            String key = AtomicFactory.nextString(iterator);
            // getValue is called again for each key instead of reusing one store reference.
            invalidateToken(impl, store.getValue(), requestId, key, "com.meta");
        }
    }

    /**
     * Unlike the "com.meta" variant there is no filter: every key in facebookSecureStore,
     * including the id and user-name keys, is invalidated for "com.facebook.sso".
     */
    public static final void invalidateFacebookTokens(AccountAuthProviderImpl impl, Integer requestId) {
        ThProviderHolder store = impl.facebookSecureStore;
        Iterator<String> iterator = store.getValue().getKeys().iterator();
        while (iterator.hasNext()) {
            String key = AtomicFactory.nextString(iterator);
            invalidateToken(impl, store.getValue(), requestId, key, "com.facebook.sso");
        }
    }

    /**
     * Invalidates the "com.instagram.sso" tokens of one account name. Each stored key is compared
     * whole against the joined forms of four prefixes: "ig_uat", "ig_accountid", "ig_sessionid"
     * and "ig_foa_1p_uat".
     */
    public static final void invalidateInstagramTokens(AccountAuthProviderImpl impl, Integer requestId,
            String accountName) {
        List prefixes = Arrays.asList(new String[]{"ig_uat", "ig_accountid", "ig_sessionid", "ig_foa_1p_uat"});
        ArrayList accountKeys = ListCopyUtil.mutableCopy(prefixes);
        Iterator iterator = prefixes.iterator();
        while (iterator.hasNext()) {
            // Each prefix is joined with accountName and '_' by TextJoiner.join. Matching is by
            // contains on whole strings, so a stored key that also ends with an appId matches only
            // if it equals one of these joined strings.
            accountKeys.add(TextJoiner.join(AtomicFactory.nextString(iterator), accountName, '_'));
        }
        ThProviderHolder store = impl.instagramSecureStore;
        Set<String> keys = store.getValue().getKeys();
        ArrayList matchingKeys = CompatUtils.newArrayList();
        for (Object key : keys) {
            // Matches are collected first and removed afterwards, as in the "com.meta" variant.
            if (accountKeys.contains(key)) {
                matchingKeys.add(key);
            }
        }
        Iterator keyIterator = matchingKeys.iterator();
        while (keyIterator.hasNext()) {
            String key = AtomicFactory.nextString(keyIterator);
            invalidateToken(impl, store.getValue(), requestId, key, "com.instagram.sso");
        }
    }

    /**
     * Logs STATUS_FAILURE with the error's toString text. The callers pass caught exceptions, so
     * error is never null here.
     */
    public static void logError(AccountAuthProviderImpl impl, Object error, int requestId) {
        impl.perfLogger.logMetric(AppConstants.STATUS_FAILURE, error.toString(), requestId);
    }

    /** Stores the request id and marks the continuation as suspended at its first point. */
    public static void prepareResume(TwoArgTokenContinuation state, int requestId) {
        // Nulling firstArg and secondArg keeps the suspended state from holding the call's
        // arguments.
        state.firstArg = null;
        state.secondArg = null;
        state.requestId = requestId;
        state.label = 1;
    }

    /** Stores what is needed to resume a token fetch at the given label. */
    public static void saveState(TokenFetchContinuation state, int requestId, int label, boolean useCache) {
        // Callers pass label 1 before getOrFetchToken and 2 before getTokenFromHzAccountManager.
        // On resumption the fetch helpers read back only requestId.
        state.requestId = requestId;
        state.useCache = useCache;
        state.label = label;
    }

    /**
     * Runs the lookup block AccountAuthProviderImpl$fbAccount$account$1 on dispatcher and returns
     * the account it yields, or null when no entry is linked. An AccountInfoException caught on
     * the first run or on resumption is wrapped in an IllegalStateException with the message
     * "Error getting FB account".
     */
    @Override
    public final Object fbAccount(_0IX<? super Account> continuation) {
        int reusable;
        // An AccountLookupContinuation counts as this method's own only when its $t is 0 and its
        // top label bit is set.
        if (continuation instanceof AccountLookupContinuation) {
            int type = ((AccountLookupContinuation) continuation).$t;
            reusable = 1;
            if (type != 0) {
                reusable = 0;
            }
        } else {
            reusable = 0;
        }
        AccountLookupContinuation state;
        l1: {
            if (reusable != 0) {
                state = (AccountLookupContinuation) continuation;
                int currentLabel = state.label;
                if ((currentLabel & 0x80000000) != 0) {
                    state.label = currentLabel - Integer.MIN_VALUE;
                    break l1;
                }
            }
            state = new AccountLookupContinuation(this, continuation, 0);
        }
        Object result = state.result;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = state.label;
        AccountInfoException failure;
        if (label != 0) {
            if (label != 1) {
                throw StringUtils.newIllegalStateException();
            }
            try {
                // Lets the checked exception be caught below.
                if (false) {
                    throw (AccountInfoException) null;
                }
                // On resumption the block's result is the account itself, returned as it is.
                FailureChecker.throwOnFailure(result);
                return result;
            } catch (AccountInfoException e) {
                failure = e;
            }
        } else {
            FailureChecker.throwOnFailure(result);
            try {
                // Lets the checked exception be caught below.
                if (false) {
                    throw (AccountInfoException) null;
                }
                DispatcherHolder coroutineDispatcher = dispatcher;
                AccountAuthProviderImpl$fbAccount$account$1 lookup = new AccountAuthProviderImpl$fbAccount$account$1(
                        this, null);
                // The label is set to 1 before starting, so that if the block suspends, the next
                // entry takes the resume branch and returns its result.
                state.label = 1;
                Object account = CoroutineLauncher.startCoroutine(state, coroutineDispatcher, lookup);
                if (account == suspended) {
                    return suspended;
                }
                return account;
            } catch (AccountInfoException e) {
                failure = e;
            }
        }
        throw new IllegalStateException("Error getting FB account", failure);
    }

    /**
     * Returns the account id of the cached "com.facebook.sso" account, using instanceType
     * "account_id" through the fb token cache, under a fresh request id.
     */
    @Override
    public final Object fbAccountId(_0IX<? super String> continuation) {
        NoArgTokenContinuation state;
        int currentLabel;
        // A NoArgTokenContinuation with $t 0 and the top label bit set is resumed after that bit
        // is cleared; any other continuation gets a new state. The $t values 0 to 4 go one each to
        // fbAccountId, fbProfilePicUrl, fbUserId, fbUserName and metaUserId.
        if (continuation instanceof NoArgTokenContinuation && (state = (NoArgTokenContinuation) continuation).$t == 0
                && ((currentLabel = state.label) & 0x80000000) != 0) {
            state.label = currentLabel - Integer.MIN_VALUE;
        } else {
            state = new NoArgTokenContinuation(this, continuation, 0);
        }
        Object result = state.result;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = state.label;
        int requestId;
        if (label != 0) {
            if (label != 1) {
                throw StringUtils.newIllegalStateException();
            }
            requestId = state.requestId;
            FailureChecker.throwOnFailure(result);
        } else {
            FailureChecker.throwOnFailure(result);
            AccountEventLogger logger = perfLogger;
            // The request id links this call's start, success, failure and no-account metrics.
            requestId = RequestIdGenerator.nextRequestId(logger);
            logger.logRequestStart("com.facebook.sso", "account_id", null, AccountAuthUtil.getProcessName(context),
                    "PERFORMANCE", requestId, false, false);
            // Saved before the fetch, because a suspended fetch returns here with only the state
            // to read from.
            state.requestId = requestId;
            state.label = 1;
            // "account_id" maps to the fixed key "fb_accountid", so the null appId makes no
            // difference.
            result = fetchFacebookToken(this, null, "account_id", state, requestId, true);
            if (result == suspended) {
                return suspended;
            }
        }
        // Reached both when the fetch returns at once and after resumption, so success is logged
        // once per completed call.
        logSuccess(this, requestId);
        return result;
    }

    /**
     * Fetches the "family_of_apps_1p" value of the cached "com.facebook.sso" account for appId.
     * With a null appId the key is "fb_foa_1p_uat"; otherwise builderOf joins "fb_foa_1p_uat_" and
     * appId.
     */
    @Override
    public final Object fbFamilyOfAppsToken(String appId, _0IX<? super String> continuation) {
        SingleArgTokenContinuation state;
        int currentLabel;
        // The SingleArgTokenContinuation $t values 0 to 9 go one each to ten entry methods, so a
        // state made by one is never resumed by another.
        if (continuation instanceof SingleArgTokenContinuation
                && (state = (SingleArgTokenContinuation) continuation).$t == 0
                && ((currentLabel = state.label) & 0x80000000) != 0) {
            state.label = currentLabel - Integer.MIN_VALUE;
        } else {
            state = new SingleArgTokenContinuation(this, continuation, 0);
        }
        Object result = state.result;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = state.label;
        int requestId;
        if (label != 0) {
            if (label != 1) {
                throw StringUtils.newIllegalStateException();
            }
            requestId = state.requestId;
            FailureChecker.throwOnFailure(result);
        } else {
            FailureChecker.throwOnFailure(result);
            AccountEventLogger logger = perfLogger;
            requestId = RequestIdGenerator.nextRequestId(logger);
            logger.logRequestStart("com.facebook.sso", "family_of_apps_1p", appId,
                    AccountAuthUtil.getProcessName(context), "PERFORMANCE", requestId, false, false);
            // This is the static prepareResume of SingleArgTokenContinuation, not this class's
            // own, which takes a TwoArgTokenContinuation.
            SingleArgTokenContinuation.prepareResume(state, requestId);
            result = fetchFacebookToken(this, appId, "family_of_apps_1p", state, requestId, true);
            if (result == suspended) {
                return suspended;
            }
        }
        logSuccess(this, requestId);
        return result;
    }

    /**
     * Reads "profile_pic_url" for the cached "com.facebook.sso" account with useCache false. The
     * value therefore always comes from getTokenFromHzAccountManager, and facebookSecureStore is
     * not involved.
     */
    @Override
    public final Object fbProfilePicUrl(_0IX<? super String> continuation) {
        NoArgTokenContinuation state;
        int currentLabel;
        if (continuation instanceof NoArgTokenContinuation && (state = (NoArgTokenContinuation) continuation).$t == 1
                && ((currentLabel = state.label) & 0x80000000) != 0) {
            state.label = currentLabel - Integer.MIN_VALUE;
        } else {
            state = new NoArgTokenContinuation(this, continuation, 1);
        }
        Object result = state.result;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = state.label;
        int requestId;
        if (label != 0) {
            if (label != 1) {
                throw StringUtils.newIllegalStateException();
            }
            requestId = state.requestId;
            FailureChecker.throwOnFailure(result);
        } else {
            FailureChecker.throwOnFailure(result);
            AccountEventLogger logger = perfLogger;
            requestId = RequestIdGenerator.nextRequestId(logger);
            logger.logRequestStart("com.facebook.sso", "profile_pic_url", null,
                    AccountAuthUtil.getProcessName(context), "PERFORMANCE", requestId, false, false);
            state.requestId = requestId;
            state.label = 1;
            // Unlike the other fb entries this passes useCache false; its empty key would not be
            // usable on the cached path.
            result = fetchFacebookToken(this, null, "profile_pic_url", state, requestId, false);
            if (result == suspended) {
                return suspended;
            }
        }
        logSuccess(this, requestId);
        return result;
    }

    /**
     * Fetches the "session_id" value for appId through facebookSecureStore. The key is
     * "fb_sessionid" when appId is null and is built from "fb_sessionid_" and appId otherwise.
     */
    @Override
    public final Object fbSessionId(String appId, _0IX<? super String> continuation) {
        SingleArgTokenContinuation state;
        int currentLabel;
        if (continuation instanceof SingleArgTokenContinuation
                && (state = (SingleArgTokenContinuation) continuation).$t == 1
                && ((currentLabel = state.label) & 0x80000000) != 0) {
            state.label = currentLabel - Integer.MIN_VALUE;
        } else {
            state = new SingleArgTokenContinuation(this, continuation, 1);
        }
        Object result = state.result;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = state.label;
        int requestId;
        if (label != 0) {
            if (label != 1) {
                throw StringUtils.newIllegalStateException();
            }
            requestId = state.requestId;
            FailureChecker.throwOnFailure(result);
        } else {
            FailureChecker.throwOnFailure(result);
            AccountEventLogger logger = perfLogger;
            requestId = RequestIdGenerator.nextRequestId(logger);
            logger.logRequestStart("com.facebook.sso", "session_id", appId, AccountAuthUtil.getProcessName(context),
                    "PERFORMANCE", requestId, false, false);
            SingleArgTokenContinuation.prepareResume(state, requestId);
            result = fetchFacebookToken(this, appId, "session_id", state, requestId, true);
            if (result == suspended) {
                return suspended;
            }
        }
        logSuccess(this, requestId);
        return result;
    }

    /**
     * Fetches the access token for appId. The empty instanceType selects the "fb_uat" key family:
     * "fb_uat" for a null appId, or a key built from "fb_uat_" and appId.
     */
    @Override
    public final Object fbToken(String appId, _0IX<? super String> continuation) {
        SingleArgTokenContinuation state;
        int currentLabel;
        if (continuation instanceof SingleArgTokenContinuation
                && (state = (SingleArgTokenContinuation) continuation).$t == 2
                && ((currentLabel = state.label) & 0x80000000) != 0) {
            state.label = currentLabel - Integer.MIN_VALUE;
        } else {
            state = new SingleArgTokenContinuation(this, continuation, 2);
        }
        Object result = state.result;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = state.label;
        int requestId;
        if (label != 0) {
            if (label != 1) {
                throw StringUtils.newIllegalStateException();
            }
            requestId = state.requestId;
            FailureChecker.throwOnFailure(result);
        } else {
            FailureChecker.throwOnFailure(result);
            AccountEventLogger logger = perfLogger;
            requestId = RequestIdGenerator.nextRequestId(logger);
            // The empty string is also logged as the instance type, so request-start logs for this
            // call show "" rather than a named type.
            logger.logRequestStart("com.facebook.sso", "", appId, AccountAuthUtil.getProcessName(context),
                    "PERFORMANCE", requestId, false, false);
            SingleArgTokenContinuation.prepareResume(state, requestId);
            result = fetchFacebookToken(this, appId, "", state, requestId, true);
            if (result == suspended) {
                return suspended;
            }
        }
        logSuccess(this, requestId);
        return result;
    }

    /**
     * Reads "user_id" for the cached "com.facebook.sso" account; the key is always "fb_userid".
     */
    @Override
    public final Object fbUserId(_0IX<? super String> continuation) {
        NoArgTokenContinuation state;
        int currentLabel;
        if (continuation instanceof NoArgTokenContinuation && (state = (NoArgTokenContinuation) continuation).$t == 2
                && ((currentLabel = state.label) & 0x80000000) != 0) {
            state.label = currentLabel - Integer.MIN_VALUE;
        } else {
            state = new NoArgTokenContinuation(this, continuation, 2);
        }
        Object result = state.result;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = state.label;
        int requestId;
        if (label != 0) {
            if (label != 1) {
                throw StringUtils.newIllegalStateException();
            }
            requestId = state.requestId;
            FailureChecker.throwOnFailure(result);
        } else {
            FailureChecker.throwOnFailure(result);
            AccountEventLogger logger = perfLogger;
            requestId = RequestIdGenerator.nextRequestId(logger);
            // getAppId both logs the request start and supplies the null appId passed to the
            // fetch.
            String appId = getAppId(this, logger, "com.facebook.sso", "user_id", requestId);
            state.requestId = requestId;
            state.label = 1;
            result = fetchFacebookToken(this, appId, "user_id", state, requestId, true);
            if (result == suspended) {
                return suspended;
            }
        }
        logSuccess(this, requestId);
        return result;
    }

    /**
     * Reads "user_name" for the cached "com.facebook.sso" account under the fixed key
     * "fb_username". No other fetch helper handles this instance type.
     */
    @Override
    public final Object fbUserName(_0IX<? super String> continuation) {
        NoArgTokenContinuation state;
        int currentLabel;
        if (continuation instanceof NoArgTokenContinuation && (state = (NoArgTokenContinuation) continuation).$t == 3
                && ((currentLabel = state.label) & 0x80000000) != 0) {
            state.label = currentLabel - Integer.MIN_VALUE;
        } else {
            state = new NoArgTokenContinuation(this, continuation, 3);
        }
        Object result = state.result;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = state.label;
        int requestId;
        if (label != 0) {
            if (label != 1) {
                throw StringUtils.newIllegalStateException();
            }
            requestId = state.requestId;
            FailureChecker.throwOnFailure(result);
        } else {
            FailureChecker.throwOnFailure(result);
            AccountEventLogger logger = perfLogger;
            requestId = RequestIdGenerator.nextRequestId(logger);
            String appId = getAppId(this, logger, "com.facebook.sso", "user_name", requestId);
            state.requestId = requestId;
            state.label = 1;
            result = fetchFacebookToken(this, appId, "user_name", state, requestId, true);
            if (result == suspended) {
                return suspended;
            }
        }
        logSuccess(this, requestId);
        return result;
    }

    /**
     * Reads "account_id" for the named "com.instagram.sso" account. The key is "ig_accountid_"
     * followed by accountName, and the null appId from getAppId has no effect on it.
     */
    @Override
    public final Object igAccountId(String accountName, _0IX<? super String> continuation) {
        SingleArgTokenContinuation state;
        int currentLabel;
        if (continuation instanceof SingleArgTokenContinuation
                && (state = (SingleArgTokenContinuation) continuation).$t == 3
                && ((currentLabel = state.label) & 0x80000000) != 0) {
            state.label = currentLabel - Integer.MIN_VALUE;
        } else {
            state = new SingleArgTokenContinuation(this, continuation, 3);
        }
        Object result = state.result;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = state.label;
        int requestId;
        if (label != 0) {
            if (label != 1) {
                throw StringUtils.newIllegalStateException();
            }
            requestId = state.requestId;
            FailureChecker.throwOnFailure(result);
        } else {
            FailureChecker.throwOnFailure(result);
            AccountEventLogger logger = perfLogger;
            requestId = RequestIdGenerator.nextRequestId(logger);
            String appId = getAppId(this, logger, "com.instagram.sso", "account_id", requestId);
            SingleArgTokenContinuation.prepareResume(state, requestId);
            // useCache is true, so the value goes through instagramSecureStore via
            // getOrFetchToken.
            result = fetchInstagramToken(this, accountName, appId, "account_id", state, requestId, true);
            if (result == suspended) {
                return suspended;
            }
        }
        logSuccess(this, requestId);
        return result;
    }

    /**
     * Fetches the "family_of_apps_1p" value for the named "com.instagram.sso" account and appId.
     * It uses a TwoArgTokenContinuation with $t 1; the values 1 to 5 go one each to the
     * two-argument entries.
     */
    @Override
    public final Object igFamilyOfAppsToken(String accountName, String appId, _0IX<? super String> continuation) {
        TwoArgTokenContinuation state;
        int currentLabel;
        if (continuation instanceof TwoArgTokenContinuation
                && (state = (TwoArgTokenContinuation) continuation).$t == 1
                && ((currentLabel = state.label) & 0x80000000) != 0) {
            state.label = currentLabel - Integer.MIN_VALUE;
        } else {
            state = new TwoArgTokenContinuation(this, continuation, 1);
        }
        Object result = state.result;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = state.label;
        int requestId;
        if (label != 0) {
            if (label != 1) {
                throw StringUtils.newIllegalStateException();
            }
            requestId = state.requestId;
            FailureChecker.throwOnFailure(result);
        } else {
            FailureChecker.throwOnFailure(result);
            AccountEventLogger logger = perfLogger;
            requestId = RequestIdGenerator.nextRequestId(logger);
            logger.logRequestStart("com.instagram.sso", "family_of_apps_1p", appId,
                    AccountAuthUtil.getProcessName(context), "PERFORMANCE", requestId, false, false);
            // This is the class's own prepareResume, which clears firstArg and secondArg before
            // saving requestId and label 1.
            prepareResume(state, requestId);
            result = fetchInstagramToken(this, accountName, appId, "family_of_apps_1p", state, requestId, true);
            if (result == suspended) {
                return suspended;
            }
        }
        logSuccess(this, requestId);
        return result;
    }

    /**
     * Reads "profile_pic_url" for the named "com.instagram.sso" account on the direct path, with a
     * null appId and an empty key; the account must still be found first.
     */
    @Override
    public final Object igProfilePicUrl(String accountName, _0IX<? super String> continuation) {
        SingleArgTokenContinuation state;
        int currentLabel;
        if (continuation instanceof SingleArgTokenContinuation
                && (state = (SingleArgTokenContinuation) continuation).$t == 4
                && ((currentLabel = state.label) & 0x80000000) != 0) {
            state.label = currentLabel - Integer.MIN_VALUE;
        } else {
            state = new SingleArgTokenContinuation(this, continuation, 4);
        }
        Object result = state.result;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = state.label;
        int requestId;
        if (label != 0) {
            if (label != 1) {
                throw StringUtils.newIllegalStateException();
            }
            requestId = state.requestId;
            FailureChecker.throwOnFailure(result);
        } else {
            FailureChecker.throwOnFailure(result);
            AccountEventLogger logger = perfLogger;
            requestId = RequestIdGenerator.nextRequestId(logger);
            logger.logRequestStart("com.instagram.sso", "profile_pic_url", null,
                    AccountAuthUtil.getProcessName(context), "PERFORMANCE", requestId, false, false);
            SingleArgTokenContinuation.prepareResume(state, requestId);
            result = fetchInstagramToken(this, accountName, null, "profile_pic_url", state, requestId, false);
            if (result == suspended) {
                return suspended;
            }
        }
        logSuccess(this, requestId);
        return result;
    }

    /**
     * Fetches the "session_id" value for the named "com.instagram.sso" account. With accountName
     * "acct" and a null appId the key is "ig_sessionid_acct".
     */
    @Override
    public final Object igSessionId(String accountName, String appId, _0IX<? super String> continuation) {
        TwoArgTokenContinuation state;
        int currentLabel;
        if (continuation instanceof TwoArgTokenContinuation
                && (state = (TwoArgTokenContinuation) continuation).$t == 2
                && ((currentLabel = state.label) & 0x80000000) != 0) {
            state.label = currentLabel - Integer.MIN_VALUE;
        } else {
            state = new TwoArgTokenContinuation(this, continuation, 2);
        }
        Object result = state.result;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = state.label;
        int requestId;
        if (label != 0) {
            if (label != 1) {
                throw StringUtils.newIllegalStateException();
            }
            requestId = state.requestId;
            FailureChecker.throwOnFailure(result);
        } else {
            FailureChecker.throwOnFailure(result);
            AccountEventLogger logger = perfLogger;
            requestId = RequestIdGenerator.nextRequestId(logger);
            logger.logRequestStart("com.instagram.sso", "session_id", appId, AccountAuthUtil.getProcessName(context),
                    "PERFORMANCE", requestId, false, false);
            prepareResume(state, requestId);
            result = fetchInstagramToken(this, accountName, appId, "session_id", state, requestId, true);
            if (result == suspended) {
                return suspended;
            }
        }
        logSuccess(this, requestId);
        return result;
    }

    /**
     * Fetches the access token for the named "com.instagram.sso" account. The empty instanceType
     * selects the "ig_uat_" prefix, e.g. "ig_uat_acct" for a null appId.
     */
    @Override
    public final Object igAccessToken(String accountName, String appId, _0IX<? super String> continuation) {
        TwoArgTokenContinuation state;
        int currentLabel;
        if (continuation instanceof TwoArgTokenContinuation
                && (state = (TwoArgTokenContinuation) continuation).$t == 3
                && ((currentLabel = state.label) & 0x80000000) != 0) {
            state.label = currentLabel - Integer.MIN_VALUE;
        } else {
            state = new TwoArgTokenContinuation(this, continuation, 3);
        }
        Object result = state.result;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = state.label;
        int requestId;
        if (label != 0) {
            if (label != 1) {
                throw StringUtils.newIllegalStateException();
            }
            requestId = state.requestId;
            FailureChecker.throwOnFailure(result);
        } else {
            FailureChecker.throwOnFailure(result);
            AccountEventLogger logger = perfLogger;
            requestId = RequestIdGenerator.nextRequestId(logger);
            logger.logRequestStart("com.instagram.sso", "", appId, AccountAuthUtil.getProcessName(context),
                    "PERFORMANCE", requestId, false, false);
            prepareResume(state, requestId);
            result = fetchInstagramToken(this, accountName, appId, "", state, requestId, true);
            if (result == suspended) {
                return suspended;
            }
        }
        logSuccess(this, requestId);
        return result;
    }

    /**
     * Reads "user_id" for the named "com.instagram.sso" account; the key is "ig_userid_" followed
     * by accountName.
     */
    @Override
    public final Object igUserId(String accountName, _0IX<? super String> continuation) {
        SingleArgTokenContinuation state;
        int currentLabel;
        if (continuation instanceof SingleArgTokenContinuation
                && (state = (SingleArgTokenContinuation) continuation).$t == 5
                && ((currentLabel = state.label) & 0x80000000) != 0) {
            state.label = currentLabel - Integer.MIN_VALUE;
        } else {
            state = new SingleArgTokenContinuation(this, continuation, 5);
        }
        Object result = state.result;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = state.label;
        int requestId;
        if (label != 0) {
            if (label != 1) {
                throw StringUtils.newIllegalStateException();
            }
            requestId = state.requestId;
            FailureChecker.throwOnFailure(result);
        } else {
            FailureChecker.throwOnFailure(result);
            AccountEventLogger logger = perfLogger;
            requestId = RequestIdGenerator.nextRequestId(logger);
            String appId = getAppId(this, logger, "com.instagram.sso", "user_id", requestId);
            SingleArgTokenContinuation.prepareResume(state, requestId);
            result = fetchInstagramToken(this, accountName, appId, "user_id", state, requestId, true);
            if (result == suspended) {
                return suspended;
            }
        }
        logSuccess(this, requestId);
        return result;
    }

    /**
     * Asks whether the "com.meta" account's "f3_status" for flowType reads "true". It resolves
     * metaAccount like fetchMetaToken does and reads the status directly from the account manager,
     * with no token store. Failures are logged with the request id and rethrown; an empty flowType
     * throws before any metric.
     */
    @Override
    public final Object isMetaF3StatusEligibleForFlow(String flowType, _0IX<? super Boolean> continuation) {
        try {
            F3StatusContinuation state;
            l1: {
                // Only the type and the top label bit decide reuse here; there is no $t test.
                if (continuation instanceof F3StatusContinuation) {
                    state = (F3StatusContinuation) continuation;
                    int currentLabel = state.label;
                    if ((currentLabel & 0x80000000) != 0) {
                        state.label = currentLabel - Integer.MIN_VALUE;
                        break l1;
                    }
                }
                state = new F3StatusContinuation(this, (_0IX) continuation);
            }
            Object result = state.result;
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            int label = state.label;
            int requestId;
            Exception error;
            if (label != 0) {
                if (label != 1) {
                    throw StringUtils.newIllegalStateException();
                }
                // I$0 holds the request id saved before the single suspension point.
                requestId = state.I$0;
                try {
                    FailureChecker.throwOnFailure(result);
                } catch (Exception e) {
                    error = e;
                    logError(this, error, requestId);
                    throw error;
                }
            } else {
                FailureChecker.throwOnFailure(result);
                // Checked before a request id exists, so an empty flowType throws without any
                // metric. A null flowType fails on length() instead.
                if (flowType.length() == 0) {
                    Logger.logMessage("AccountAuthProviderImpl",
                            "isMetaF3StatusEligibleForFlow: flowType cannot be empty");
                    throw CompatUtils.newIllegalArgumentException("flowType cannot be empty");
                }
                AccountEventLogger logger = perfLogger;
                requestId = RequestIdGenerator.nextRequestId(logger);
                logger.logRequestStart("com.meta", "f3_status", null, AccountAuthUtil.getProcessName(context),
                        "PERFORMANCE", requestId, false, false);
                // Shares the lazily filled metaAccount with fetchMetaToken, so a lookup made by
                // either one serves both.
                Account account = metaAccount;
                if (account == null) {
                    if (!useBlockingLookup) {
                        account = vrAccountManager.getDefaultAccount("com.meta");
                    } else {
                        account = hzAccountManager.getDefaultAccountBlocking("com.meta");
                    }
                    metaAccount = account;
                }
                if (account == null) {
                    logger.logMetric(AppConstants.STATUS_NO_ACCOUNT, null, requestId);
                    // With no account the answer is false, after the no-account metric; no success
                    // is logged.
                    return false;
                }
                try {
                    // The flow type becomes part of the instance type: "f3_status" joined with
                    // flowType and ':' by TextJoiner.join.
                    String key = TextJoiner.join("f3_status", flowType, ':');
                    HzAccountManager hzManager = hzAccountManager;
                    Integer boxedRequestId = new Integer(requestId);
                    DispatcherHolder coroutineDispatcher = dispatcher;
                    VrAccountManager vrManager = vrAccountManager;
                    boolean blocking = useBlockingLookup;
                    // L$0 to L$2 are nulled and the request id is kept in I$0, which the resume
                    // branch reads back.
                    state.L$0 = null;
                    state.L$1 = null;
                    state.L$2 = null;
                    state.I$0 = requestId;
                    state.label = 1;
                    result = AccountAuthUtil.getTokenFromHzAccountManager(account, logger, vrManager, hzManager,
                            boxedRequestId, key, null, state, coroutineDispatcher, blocking);
                    if (result == suspended) {
                        return suspended;
                    }
                } catch (Exception e) {
                    error = e;
                    logError(this, error, requestId);
                    throw error;
                }
            }
            try {
                // The first run and the resumed run both reach this point. A non-String result
                // fails the cast, and the failure is logged and rethrown.
                String status = (String) result;
                logSuccess(this, requestId);
                // Only a status equal to "true" gives true; null or any other text gives false.
                return Preconditions2.areEqual(status, "true");
            } catch (Exception e) {
                error = e;
            }
            logError(this, error, requestId);
            throw error;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Fetches the "com.meta" access token for appId through fetchMetaToken. With a null appId the
     * key is "meta_uat"; otherwise it is built from "meta_uat_" and appId.
     */
    @Override
    public final Object metaAccessToken(String appId, _0IX<? super String> continuation) {
        SingleArgTokenContinuation state;
        int currentLabel;
        if (continuation instanceof SingleArgTokenContinuation
                && (state = (SingleArgTokenContinuation) continuation).$t == 6
                && ((currentLabel = state.label) & 0x80000000) != 0) {
            state.label = currentLabel - Integer.MIN_VALUE;
        } else {
            state = new SingleArgTokenContinuation(this, continuation, 6);
        }
        Object result = state.result;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = state.label;
        int requestId;
        if (label != 0) {
            if (label != 1) {
                throw StringUtils.newIllegalStateException();
            }
            requestId = state.requestId;
            FailureChecker.throwOnFailure(result);
        } else {
            FailureChecker.throwOnFailure(result);
            AccountEventLogger logger = perfLogger;
            requestId = RequestIdGenerator.nextRequestId(logger);
            logger.logRequestStart("com.meta", "", appId, AccountAuthUtil.getProcessName(context), "PERFORMANCE",
                    requestId, false, false);
            SingleArgTokenContinuation.prepareResume(state, requestId);
            // fetchMetaToken has no useCache parameter; it always goes through metaSecureStore.
            result = fetchMetaToken(this, appId, "", state, requestId);
            if (result == suspended) {
                return suspended;
            }
        }
        logSuccess(this, requestId);
        return result;
    }

    /**
     * Reads "user_id" for the "com.meta" account. fetchMetaToken maps it to the key "meta_userid",
     * and that key is untouched by invalidateMetaTokens.
     */
    @Override
    public final Object metaUserId(_0IX<? super String> continuation) {
        NoArgTokenContinuation state;
        int currentLabel;
        if (continuation instanceof NoArgTokenContinuation && (state = (NoArgTokenContinuation) continuation).$t == 4
                && ((currentLabel = state.label) & 0x80000000) != 0) {
            state.label = currentLabel - Integer.MIN_VALUE;
        } else {
            state = new NoArgTokenContinuation(this, continuation, 4);
        }
        Object result = state.result;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = state.label;
        int requestId;
        if (label != 0) {
            if (label != 1) {
                throw StringUtils.newIllegalStateException();
            }
            requestId = state.requestId;
            FailureChecker.throwOnFailure(result);
        } else {
            FailureChecker.throwOnFailure(result);
            AccountEventLogger logger = perfLogger;
            requestId = RequestIdGenerator.nextRequestId(logger);
            String appId = getAppId(this, logger, "com.meta", "user_id", requestId);
            state.requestId = requestId;
            state.label = 1;
            result = fetchMetaToken(this, appId, "user_id", state, requestId);
            if (result == suspended) {
                return suspended;
            }
        }
        logSuccess(this, requestId);
        return result;
    }

    /**
     * Reads "account_id" for the named "com.threads.sso" account; the key is "th_accountid_"
     * followed by accountName.
     */
    @Override
    public final Object threadsAccountId(String accountName, _0IX<? super String> continuation) {
        SingleArgTokenContinuation state;
        int currentLabel;
        if (continuation instanceof SingleArgTokenContinuation
                && (state = (SingleArgTokenContinuation) continuation).$t == 7
                && ((currentLabel = state.label) & 0x80000000) != 0) {
            state.label = currentLabel - Integer.MIN_VALUE;
        } else {
            state = new SingleArgTokenContinuation(this, continuation, 7);
        }
        Object result = state.result;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = state.label;
        int requestId;
        if (label != 0) {
            if (label != 1) {
                throw StringUtils.newIllegalStateException();
            }
            requestId = state.requestId;
            FailureChecker.throwOnFailure(result);
        } else {
            FailureChecker.throwOnFailure(result);
            AccountEventLogger logger = perfLogger;
            requestId = RequestIdGenerator.nextRequestId(logger);
            String appId = getAppId(this, logger, "com.threads.sso", "account_id", requestId);
            SingleArgTokenContinuation.prepareResume(state, requestId);
            // useCache is true, so the value goes through threadsSecureStore via getOrFetchToken.
            result = fetchThreadsToken(this, accountName, appId, "account_id", state, requestId, true);
            if (result == suspended) {
                return suspended;
            }
        }
        logSuccess(this, requestId);
        return result;
    }

    /**
     * Fetches the "family_of_apps_1p" value for the named "com.threads.sso" account and appId.
     * With "acct" and a null appId the key is "th_foa_1p_uat_acct".
     */
    @Override
    public final Object threadsFamilyOfAppsToken(String accountName, String appId,
            _0IX<? super String> continuation) {
        TwoArgTokenContinuation state;
        int currentLabel;
        if (continuation instanceof TwoArgTokenContinuation
                && (state = (TwoArgTokenContinuation) continuation).$t == 4
                && ((currentLabel = state.label) & 0x80000000) != 0) {
            state.label = currentLabel - Integer.MIN_VALUE;
        } else {
            state = new TwoArgTokenContinuation(this, continuation, 4);
        }
        Object result = state.result;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = state.label;
        int requestId;
        if (label != 0) {
            if (label != 1) {
                throw StringUtils.newIllegalStateException();
            }
            requestId = state.requestId;
            FailureChecker.throwOnFailure(result);
        } else {
            FailureChecker.throwOnFailure(result);
            AccountEventLogger logger = perfLogger;
            requestId = RequestIdGenerator.nextRequestId(logger);
            logger.logRequestStart("com.threads.sso", "family_of_apps_1p", appId,
                    AccountAuthUtil.getProcessName(context), "PERFORMANCE", requestId, false, false);
            prepareResume(state, requestId);
            result = fetchThreadsToken(this, accountName, appId, "family_of_apps_1p", state, requestId, true);
            if (result == suspended) {
                return suspended;
            }
        }
        logSuccess(this, requestId);
        return result;
    }

    /**
     * Reads "profile_pic_url" for the named "com.threads.sso" account on the direct path. The key
     * stays empty and is not used, and threadsSecureStore is not touched.
     */
    @Override
    public final Object threadsProfilePicUrl(String accountName, _0IX<? super String> continuation) {
        SingleArgTokenContinuation state;
        int currentLabel;
        if (continuation instanceof SingleArgTokenContinuation
                && (state = (SingleArgTokenContinuation) continuation).$t == 8
                && ((currentLabel = state.label) & 0x80000000) != 0) {
            state.label = currentLabel - Integer.MIN_VALUE;
        } else {
            state = new SingleArgTokenContinuation(this, continuation, 8);
        }
        Object result = state.result;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = state.label;
        int requestId;
        if (label != 0) {
            if (label != 1) {
                throw StringUtils.newIllegalStateException();
            }
            requestId = state.requestId;
            FailureChecker.throwOnFailure(result);
        } else {
            FailureChecker.throwOnFailure(result);
            AccountEventLogger logger = perfLogger;
            requestId = RequestIdGenerator.nextRequestId(logger);
            logger.logRequestStart("com.threads.sso", "profile_pic_url", null,
                    AccountAuthUtil.getProcessName(context), "PERFORMANCE", requestId, false, false);
            SingleArgTokenContinuation.prepareResume(state, requestId);
            result = fetchThreadsToken(this, accountName, null, "profile_pic_url", state, requestId, false);
            if (result == suspended) {
                return suspended;
            }
        }
        logSuccess(this, requestId);
        return result;
    }

    /**
     * Fetches the "session_id" value for the named "com.threads.sso" account. With "acct" and a
     * null appId the key is "th_sessionid_acct"; otherwise '_' and appId are added.
     */
    @Override
    public final Object threadsSessionId(String accountName, String appId, _0IX<? super String> continuation) {
        TwoArgTokenContinuation state;
        int currentLabel;
        if (continuation instanceof TwoArgTokenContinuation
                && (state = (TwoArgTokenContinuation) continuation).$t == 5
                && ((currentLabel = state.label) & 0x80000000) != 0) {
            state.label = currentLabel - Integer.MIN_VALUE;
        } else {
            state = new TwoArgTokenContinuation(this, continuation, 5);
        }
        Object result = state.result;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = state.label;
        int requestId;
        if (label != 0) {
            if (label != 1) {
                throw StringUtils.newIllegalStateException();
            }
            requestId = state.requestId;
            FailureChecker.throwOnFailure(result);
        } else {
            FailureChecker.throwOnFailure(result);
            AccountEventLogger logger = perfLogger;
            requestId = RequestIdGenerator.nextRequestId(logger);
            logger.logRequestStart("com.threads.sso", "session_id", appId, AccountAuthUtil.getProcessName(context),
                    "PERFORMANCE", requestId, false, false);
            prepareResume(state, requestId);
            result = fetchThreadsToken(this, accountName, appId, "session_id", state, requestId, true);
            if (result == suspended) {
                return suspended;
            }
        }
        logSuccess(this, requestId);
        return result;
    }

    /**
     * Reads "user_id" for the named "com.threads.sso" account; the key is "th_userid_" followed by
     * accountName.
     */
    @Override
    public final Object threadsUserId(String accountName, _0IX<? super String> continuation) {
        SingleArgTokenContinuation state;
        int currentLabel;
        if (continuation instanceof SingleArgTokenContinuation
                && (state = (SingleArgTokenContinuation) continuation).$t == 9
                && ((currentLabel = state.label) & 0x80000000) != 0) {
            state.label = currentLabel - Integer.MIN_VALUE;
        } else {
            state = new SingleArgTokenContinuation(this, continuation, 9);
        }
        Object result = state.result;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = state.label;
        int requestId;
        if (label != 0) {
            if (label != 1) {
                throw StringUtils.newIllegalStateException();
            }
            requestId = state.requestId;
            FailureChecker.throwOnFailure(result);
        } else {
            FailureChecker.throwOnFailure(result);
            AccountEventLogger logger = perfLogger;
            requestId = RequestIdGenerator.nextRequestId(logger);
            String appId = getAppId(this, logger, "com.threads.sso", "user_id", requestId);
            SingleArgTokenContinuation.prepareResume(state, requestId);
            result = fetchThreadsToken(this, accountName, appId, "user_id", state, requestId, true);
            if (result == suspended) {
                return suspended;
            }
        }
        logSuccess(this, requestId);
        return result;
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable leaves as it is. The
        // RuntimeException return type only lets callers write throw rethrow$(...) so the compiler
        // treats the branch as ending.
        throw (T) thrown;
    }
}
