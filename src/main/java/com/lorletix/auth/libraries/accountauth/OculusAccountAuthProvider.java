/*
 * Serves token requests for the default account of one fixed account type through Kotlin-style
 * suspend functions written as explicit state machines. Each public getter takes a new request id,
 * logs a session for it and calls the shared fetchToken. fetchToken finds and caches the account,
 * maps the requested kind to a preference key, and for dsat drops a stored token past its allowed
 * age. It then hands off to AccountAuthUtil.getOrFetchToken. When a call suspends, resume routes
 * the frame back to its getter by tag. clearTokens separately invalidates every stored uat and
 * dsat entry under its own request id.
 */
package com.lorletix.auth.libraries.accountauth;

import app.core.AccessibilityHelper;
import app.core.AccountEventLogger;
import app.core.AppConstants;
import app.core.BaseContinuation;
import core.AuthConfig;
import core.AuthPreferences;
import app.core.BooleanUtils;
import app.core.CompatUtils;
import app.core.Continuation2;
import app.core.ContinuationStateE;
import app.core.ContinuationStateG;
import core.CoroutineSingletons;
import app.core.FailureChecker;
import app.core.FeatureFlags;
import app.core.FrameOwner;
import core.FetchTokenContinuation;
import app.core.Preconditions2;
import app.core.RequestIdGenerator;
import core.SharedPrefsAuthPrefs;
import app.core.StringUtils;
import app.core.Unit;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.lorletix.os.VrAccountManager;

import horizonos.supplement.accountauth.HzAccountManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Provides the uat, dsat and user-id tokens for the default "com.lorletix" account. It caches the
 * account after the first lookup and logs each request under its own request id.
 */
public final class OculusAccountAuthProvider implements FrameOwner {
    /**
     * Only forwarded to AccountAuthUtil.getOrFetchToken; the shown code never reads it otherwise.
     */
    public final Integer authMode;
    public final AuthPreferences cache;
    /**
     * Filled lazily by fetchToken. While no default account exists it stays null, so each call
     * repeats the lookup until one is found, and after that the lookup is skipped.
     */
    public Account cachedAccount;
    public final AuthConfig config;
    public final Context context;
    public final AccountEventLogger logger;
    public final HzAccountManager horizonAccountManager;
    public final AccountManager accountManager;
    /**
     * Holds token entries under keys such as oc_uat and oc_dsat. fetchToken reads the dsat
     * timestamp from it, and clearTokens scans its key set.
     */
    public final AuthPreferences preferences;
    public final VrAccountManager vrAccountManager;
    /**
     * True picks horizonAccountManager.getDefaultAccountBlocking for the account lookup and false
     * picks vrAccountManager.getDefaultAccount. It is also forwarded to getOrFetchToken.
     */
    public final boolean useBlockingLookup;

    public OculusAccountAuthProvider(
            final AccountManager accountManager,
            final Context context,
            final AccountEventLogger logger,
            final AuthPreferences preferences,
            final VrAccountManager vrAccountManager,
            final HzAccountManager horizonAccountManager,
            final Integer authMode,
            final AuthConfig config,
            final boolean useBlockingLookup) {
        super();
        this.context = context;
        this.logger = logger;
        this.horizonAccountManager = horizonAccountManager;
        this.accountManager = accountManager;
        this.preferences = preferences;
        this.config = config;
        this.authMode = authMode;
        // Unlike preferences, this instance is created here and not injected by the caller.
        this.cache = new SharedPrefsAuthPrefs();
        this.vrAccountManager = vrAccountManager;
        this.useBlockingLookup = useBlockingLookup;
    }

    /**
     * Suspend-style worker shared by all getters. s selects the token kind and n is the caller's
     * request id, used for every outcome logged here. It returns the token, null when there is no
     * account, or COROUTINE_SUSPENDED when getOrFetchToken suspends.
     */
    public static final Object fetchToken(final OculusAccountAuthProvider oculusAccountAuthProvider,
            final String s, final Continuation2 continuation, int n) {
        try {
            FetchTokenContinuation continuationForFetchToken;
            int label;
            // A frame of this function (typeTag 1) whose label has the sign bit set is being
            // resumed, and clearing that bit gives the real state; for example, 0x80000001 becomes
            // 1. Any other continuation belongs to a caller and gets wrapped in a fresh frame,
            // which starts in state 0.
            if (continuation instanceof FetchTokenContinuation
                    && (continuationForFetchToken = (FetchTokenContinuation) continuation).typeTag == 1
                    && ((label = continuationForFetchToken.label) & Integer.MIN_VALUE) != 0x0) {
                continuationForFetchToken.label = label - Integer.MIN_VALUE;
            } else {
                continuationForFetchToken = new FetchTokenContinuation(oculusAccountAuthProvider, continuation, 1);
            }
            // On resumption this holds the value delivered to the frame. In state 0 it is only
            // checked for a carried failure.
            final Object result = continuationForFetchToken.result;
            final Object coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
            switch (continuationForFetchToken.label) {
                case 0: {
                    FailureChecker.throwOnFailure(result);
                    Account cachedAccount = oculusAccountAuthProvider.cachedAccount;
                    // Only the first successful lookup is stored for reuse. A null result is also
                    // written back, which keeps the field null.
                    if (cachedAccount == null) {
                        if (!oculusAccountAuthProvider.useBlockingLookup) {
                            cachedAccount = oculusAccountAuthProvider.vrAccountManager.getDefaultAccount("com.lorletix");
                        } else {
                            cachedAccount = oculusAccountAuthProvider.horizonAccountManager
                                    .getDefaultAccountBlocking("com.lorletix");
                        }
                        oculusAccountAuthProvider.cachedAccount = cachedAccount;
                    }
                    Object token = null;
                    // No account: NO_ACCOUNT is logged and null is returned. The calling getter
                    // then also logs FAILURE for the same request id, because the token is null.
                    if (cachedAccount == null) {
                        oculusAccountAuthProvider.logger.logOutcome(AppConstants.NO_ACCOUNT, null, n);
                    } else {
                        // Maps the kind to its preference key. "" gives oc_uat and "dsat" gives
                        // oc_dsat. Any other value, such as the "user_id" passed by getUserId,
                        // gives oc_userid.
                        final String s2 = Preconditions2.areEqual(s, "") ? "oc_uat"
                                : (Preconditions2.areEqual(s, "dsat") ? "oc_dsat" : "oc_userid");
                        try {
                            if (Preconditions2.areEqual(s, "dsat")) {
                                final Context context = oculusAccountAuthProvider.context;
                                Preconditions2.areEqual(context.getPackageName(), "com.lorletix.store");
                                // The allowed dsat age is 7 days when flag 83 is on and 1 day
                                // otherwise. TimeUnit turns 1 day into 86,400,000 ms.
                                final int days = FeatureFlags.isEnabled(83) ? 7 : 1;
                                Preconditions2.areEqual(context.getPackageName(), "com.lorletix.store");
                                Preconditions2.areEqual(context.getPackageName(), "com.lorletix.authtester");
                                final AuthPreferences preferences = oculusAccountAuthProvider.preferences;
                                final long millis = TimeUnit.DAYS.toMillis(days);
                                final AccountEventLogger logger = oculusAccountAuthProvider.logger;
                                final Number key = new Integer(n);
                                final long long1 = preferences.getLong(s2);
                                final long currentTimeMillis = System.currentTimeMillis();
                                // A stored timestamp older than the allowed age invalidates the cached token
                                final boolean expired;
                                // A stored value of 0 means no timestamp, and such a token never
                                // expires here. With a 1-day limit, a timestamp 90,000,000 ms old
                                // exceeds 86,400,000 and counts as expired. One exactly 86,400,000
                                // ms old does not, because the test is strictly greater.
                                if (long1 != 0L && currentTimeMillis - long1 > millis) {
                                    expired = true;
                                    final int intValue = key.intValue();
                                    ((RequestIdGenerator) logger).logger.markerPoint(
                                            189415311, intValue, "cached_token_expired",
                                            AccessibilityHelper.appendValue(
                                                    BooleanUtils.newStringBuilder(s2).append(';'), long1));
                                } else {
                                    expired = false;
                                }
                                // Invalidation happens before getOrFetchToken is called below, so
                                // the fetch runs against the state left by the invalidation.
                                if (expired) {
                                    AccountAuthUtil.invalidateToken(oculusAccountAuthProvider.accountManager,
                                            logger, preferences, new Integer(n), s2);
                                }
                            }
                            final AccountAuthUtil util = AccountAuthUtil.INSTANCE;
                            final AuthPreferences preferences = oculusAccountAuthProvider.preferences;
                            final Context context = oculusAccountAuthProvider.context;
                            Preconditions2.areEqual(context.getPackageName(), "com.lorletix.store");
                            Preconditions2.areEqual(context.getPackageName(), "com.lorletix.authtester");
                            final HzAccountManager horizonAccountManager = oculusAccountAuthProvider.horizonAccountManager;
                            final AccountEventLogger logger = oculusAccountAuthProvider.logger;
                            final Integer value = new Integer(n);
                            final AuthConfig config = oculusAccountAuthProvider.config;
                            final Integer authMode = oculusAccountAuthProvider.authMode;
                            final VrAccountManager vrAccountManager = oculusAccountAuthProvider.vrAccountManager;
                            final boolean useBlockingLookup = oculusAccountAuthProvider.useBlockingLookup;
                            // Saving the request id and moving to label 1 before the call lets a
                            // suspended getOrFetchToken resume this frame in case 1 with n
                            // restored. Setting them after the call would resume in state 0 and
                            // repeat the whole lookup.
                            continuationForFetchToken.index = n;
                            continuationForFetchToken.label = 1;
                            token = util.getOrFetchToken(cachedAccount, logger, preferences, vrAccountManager,
                                    horizonAccountManager, value, authMode, s2, s, null,
                                    continuationForFetchToken, config, useBlockingLookup);
                        } catch (Exception ex) {
                            oculusAccountAuthProvider.logger.logOutcome(AppConstants.FAILURE, ex.toString(), n);
                            throw ex;
                        }
                        // The suspension marker is passed straight up so that the caller suspends
                        // as well. A real token, or a null from an account that was found, falls
                        // through to the return.
                        if (token == coroutine_SUSPENDED) {
                            return coroutine_SUSPENDED;
                        }
                    }
                    return token;
                }
                // Resumed after getOrFetchToken finished. result carries either the token, which
                // is returned as is, or a failure, which throwOnFailure raises and which is logged
                // with the restored request id.
                case 1: {
                    n = continuationForFetchToken.index;
                    try {
                        FailureChecker.throwOnFailure(result);
                        return result;
                    } catch (Exception ex) {
                        oculusAccountAuthProvider.logger.logOutcome(AppConstants.FAILURE, ex.toString(), n);
                        throw ex;
                    }
                }
                // Only states 0 and 1 exist. Any other label means the frame was resumed in an
                // impossible state.
                default: {
                    throw StringUtils.newIllegalStateException();
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns. Writing throw in front of it only tells the compiler that
            // this path ends. The throwable, checked or not, leaves unchanged, so the method needs
            // no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Runs synchronously under a fresh request id. A successful pass ends with logEvent true, and
     * a failure logs its text with false before rethrowing.
     */
    public static final void clearTokens(
            final OculusAccountAuthProvider oculusAccountAuthProvider) {
        final AccountEventLogger logger = oculusAccountAuthProvider.logger;
        final int nextRequestId = RequestIdGenerator.nextRequestId(logger);
        try {
            logger.logError(nextRequestId, "com.lorletix", null);
            final Integer n = nextRequestId;
            final AuthPreferences preferences = oculusAccountAuthProvider.preferences;
            final Set<String> keys = preferences.getKeys();
            // Matching keys are gathered first and invalidated in a second loop. This keeps the
            // walk over getKeys() separate from invalidateToken, which receives the same
            // preferences.
            final ArrayList newArrayList = CompatUtils.newArrayList();
            final Iterator<String> iterator = keys.iterator();
            while (iterator.hasNext()) {
                final Object next = iterator.next();
                final String s = (String) next;
                // The test uses prefixes, so any key starting with oc_uat or oc_dsat matches.
                // oc_userid entries are left alone.
                if (!s.startsWith("oc_uat") && !s.startsWith("oc_dsat")) {
                    continue;
                }
                newArrayList.add(next);
            }
            final Iterator iterator2 = newArrayList.iterator();
            while (iterator2.hasNext()) {
                AccountAuthUtil.invalidateToken(oculusAccountAuthProvider.accountManager,
                        logger, preferences, n, (String) iterator2.next());
            }
            logger.logEvent(nextRequestId, null, true);
        } catch (Exception ex) {
            logger.logEvent(nextRequestId, ex.toString(), false);
            throw ex;
        }
    }

    /**
     * Suspend-style dsat getter whose frames carry tag 10. It returns the token, which may be null
     * or empty, or COROUTINE_SUSPENDED.
     */
    public final Object getDsatToken(final Continuation2 continuation) {
        ContinuationStateE getDsatToken$continuationForFetchToken;
        int label;
        // Same resumption test as in fetchToken, but keyed on this getter's frame tag 10 and its
        // count field.
        if (continuation instanceof ContinuationStateE
                && (getDsatToken$continuationForFetchToken = (ContinuationStateE) continuation).tag == 10
                && ((label = getDsatToken$continuationForFetchToken.count) & Integer.MIN_VALUE) != 0x0) {
            getDsatToken$continuationForFetchToken.count = label - Integer.MIN_VALUE;
        } else {
            getDsatToken$continuationForFetchToken = new ContinuationStateE(this, continuation, 10);
        }
        Object o = getDsatToken$continuationForFetchToken.spillTwo;
        final Object coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        final int index;
        switch (getDsatToken$continuationForFetchToken.count) {
            case 0: {
                FailureChecker.throwOnFailure(o);
                final AccountEventLogger logger = this.logger;
                // Each call opens its own request id and session log entry. The same id reaches
                // fetchToken and the final outcome log, which ties all three records together.
                index = RequestIdGenerator.nextRequestId(logger);
                logger.logSession("com.lorletix", "dsat", null,
                        AccountAuthUtil.getProcessName(this.context), "PERFORMANCE", index, false, false);
                ContinuationStateE.resetState(getDsatToken$continuationForFetchToken, index);
                // This frame is not a FetchTokenContinuation, so fetchToken wraps it in its own
                // frame. When that frame finishes, this frame is resumed through resume(10) and
                // lands in case 1.
                o = fetchToken(this, "dsat", getDsatToken$continuationForFetchToken, index);
                if (o == coroutine_SUSPENDED) {
                    return coroutine_SUSPENDED;
                }
                break;
            }
            // The request id comes back from the frame. A fresh one is not drawn, so the outcome
            // is logged under the id that the session used.
            case 1: {
                index = getDsatToken$continuationForFetchToken.index;
                FailureChecker.throwOnFailure(o);
                break;
            }
            default: {
                throw StringUtils.newIllegalStateException();
            }
        }
        final String token = (String) o;
        // A null or empty token is logged as FAILURE but still returned. Callers must check the
        // value themselves, since no exception is raised for it.
        if (token != null && token.length() != 0) {
            this.logger.logOutcome(AppConstants.SUCCESS, null, index);
        } else {
            this.logger.logOutcome(AppConstants.FAILURE, "null or empty token", index);
        }
        return token;
    }

    /**
     * Same flow as getDsatToken with tag 11 and kind "", which fetchToken maps to oc_uat. That
     * kind skips the dsat expiry check.
     */
    public final Object getUatToken(final Continuation2 continuation) {
        ContinuationStateE getUatToken$continuationForFetchToken;
        int label;
        if (continuation instanceof ContinuationStateE
                && (getUatToken$continuationForFetchToken = (ContinuationStateE) continuation).tag == 11
                && ((label = getUatToken$continuationForFetchToken.count) & Integer.MIN_VALUE) != 0x0) {
            getUatToken$continuationForFetchToken.count = label - Integer.MIN_VALUE;
        } else {
            getUatToken$continuationForFetchToken = new ContinuationStateE(this, continuation, 11);
        }
        Object o = getUatToken$continuationForFetchToken.spillTwo;
        final Object coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        final int index;
        switch (getUatToken$continuationForFetchToken.count) {
            case 0: {
                FailureChecker.throwOnFailure(o);
                final AccountEventLogger logger = this.logger;
                index = RequestIdGenerator.nextRequestId(logger);
                logger.logSession("com.lorletix", "", null,
                        AccountAuthUtil.getProcessName(this.context), "PERFORMANCE", index, false, false);
                ContinuationStateE.resetState(getUatToken$continuationForFetchToken, index);
                o = fetchToken(this, "", getUatToken$continuationForFetchToken, index);
                if (o == coroutine_SUSPENDED) {
                    return coroutine_SUSPENDED;
                }
                break;
            }
            case 1: {
                index = getUatToken$continuationForFetchToken.index;
                FailureChecker.throwOnFailure(o);
                break;
            }
            default: {
                throw StringUtils.newIllegalStateException();
            }
        }
        final String token = (String) o;
        if (token != null && token.length() != 0) {
            this.logger.logOutcome(AppConstants.SUCCESS, null, index);
        } else {
            this.logger.logOutcome(AppConstants.FAILURE, "null or empty token", index);
        }
        return token;
    }

    /**
     * User-id getter with tag 5. Its kind "user_id" maps to oc_userid, and unlike the two getters
     * above it stores the request id and state 1 on the frame directly.
     */
    public final Object getUserId(final Continuation2<? super String> continuation) {
        ContinuationStateG completion;
        int label;
        if (continuation instanceof ContinuationStateG
                && (completion = (ContinuationStateG) continuation).tag == 5
                && ((label = completion.count) & Integer.MIN_VALUE) != 0x0) {
            completion.count = label - Integer.MIN_VALUE;
        } else {
            completion = new ContinuationStateG(this, continuation, 5);
        }
        Object o = completion.spillOne;
        final Object coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        final int index;
        switch (completion.count) {
            case 0: {
                FailureChecker.throwOnFailure(o);
                final AccountEventLogger logger = this.logger;
                index = RequestIdGenerator.nextRequestId(logger);
                logger.logSession("com.lorletix", "user_id", null,
                        AccountAuthUtil.getProcessName(this.context), "PERFORMANCE", index, false, false);
                completion.index = index;
                completion.count = 1;
                o = fetchToken(this, "user_id", completion, index);
                if (o == coroutine_SUSPENDED) {
                    return coroutine_SUSPENDED;
                }
                break;
            }
            case 1: {
                index = completion.index;
                FailureChecker.throwOnFailure(o);
                break;
            }
            default: {
                throw StringUtils.newIllegalStateException();
            }
        }
        final String token = (String) o;
        if (token != null && token.length() != 0) {
            this.logger.logOutcome(AppConstants.SUCCESS, null, index);
        } else {
            this.logger.logOutcome(AppConstants.FAILURE, "null or empty token", index);
        }
        return token;
    }

    /**
     * Runs the dsat fetch with tag 6 and passes true as the first flag to logSession, where
     * getDsatToken passes false. The token is only logged and then dropped, so callers always
     * receive Unit.
     */
    public final Object refreshDsatToken(final Continuation2<? super Unit> continuation) {
        ContinuationStateG completion;
        int label;
        if (continuation instanceof ContinuationStateG
                && (completion = (ContinuationStateG) continuation).tag == 6
                && ((label = completion.count) & Integer.MIN_VALUE) != 0x0) {
            completion.count = label - Integer.MIN_VALUE;
        } else {
            completion = new ContinuationStateG(this, continuation, 6);
        }
        Object o = completion.spillOne;
        final Object coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        final int index;
        switch (completion.count) {
            case 0: {
                FailureChecker.throwOnFailure(o);
                final AccountEventLogger logger = this.logger;
                index = RequestIdGenerator.nextRequestId(logger);
                logger.logSession("com.lorletix", "dsat", null,
                        AccountAuthUtil.getProcessName(this.context), "PERFORMANCE", index, true, false);
                completion.index = index;
                completion.count = 1;
                o = fetchToken(this, "dsat", completion, index);
                if (o == coroutine_SUSPENDED) {
                    return coroutine_SUSPENDED;
                }
                break;
            }
            case 1: {
                index = completion.index;
                FailureChecker.throwOnFailure(o);
                break;
            }
            default: {
                throw StringUtils.newIllegalStateException();
            }
        }
        // Success or failure is recorded here, but an empty result does not change the return
        // value.
        final String token = (String) o;
        if (token != null && token.length() != 0) {
            this.logger.logOutcome(AppConstants.SUCCESS, null, index);
        } else {
            this.logger.logOutcome(AppConstants.FAILURE, "null or empty token", index);
        }
        return Unit.INSTANCE;
    }

    /**
     * Counterpart of refreshDsatToken for the uat kind "", using tag 7. It likewise logs the
     * outcome and returns Unit.
     */
    public final Object refreshUatToken(final Continuation2<? super Unit> continuation) {
        ContinuationStateG completion;
        int label;
        if (continuation instanceof ContinuationStateG
                && (completion = (ContinuationStateG) continuation).tag == 7
                && ((label = completion.count) & Integer.MIN_VALUE) != 0x0) {
            completion.count = label - Integer.MIN_VALUE;
        } else {
            completion = new ContinuationStateG(this, continuation, 7);
        }
        Object o = completion.spillOne;
        final Object coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        final int index;
        switch (completion.count) {
            case 0: {
                FailureChecker.throwOnFailure(o);
                final AccountEventLogger logger = this.logger;
                index = RequestIdGenerator.nextRequestId(logger);
                logger.logSession("com.lorletix", "", null,
                        AccountAuthUtil.getProcessName(this.context), "PERFORMANCE", index, true, false);
                completion.index = index;
                completion.count = 1;
                o = fetchToken(this, "", completion, index);
                if (o == coroutine_SUSPENDED) {
                    return coroutine_SUSPENDED;
                }
                break;
            }
            case 1: {
                index = completion.index;
                FailureChecker.throwOnFailure(o);
                break;
            }
            default: {
                throw StringUtils.newIllegalStateException();
            }
        }
        final String token = (String) o;
        if (token != null && token.length() != 0) {
            this.logger.logOutcome(AppConstants.SUCCESS, null, index);
        } else {
            this.logger.logOutcome(AppConstants.FAILURE, "null or empty token", index);
        }
        return Unit.INSTANCE;
    }

    /** Re-enters the getter of a resumed frame: 10 dsat, 11 uat, 5 user id, 6 and 7 the refreshes. */
    @Override
    public Object resume(int tag, BaseContinuation frame) {
        switch (tag) {
            case 10:
                return getDsatToken(frame);
            case 11:
                return getUatToken(frame);
            case 5:
                return getUserId(frame);
            case 6:
                return refreshDsatToken(frame);
            // Every tag other than 10, 11, 5 and 6 reaches refreshUatToken.
            default:
                return refreshUatToken(frame);
        }
    }

    // Rethrows any throwable unchanged without declaring checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so it cannot fail. The declared
        // RuntimeException return type only lets callers put throw before the call.
        throw (T) thrown;
    }
}
