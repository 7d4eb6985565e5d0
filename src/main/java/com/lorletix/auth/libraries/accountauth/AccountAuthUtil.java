/*
 * Helpers for fetching and caching account auth tokens. getProcessName finds this process's name
 * in the running-process list, invalidateToken drops a cached token and invalidates it with
 * Android's AccountManager, and getTokenFromHzAccountManager starts the fetch task through
 * CoroutineLauncher on the given dispatcher. getOrFetchToken is a resumable state machine keyed by
 * its continuation's label: 0 chooses by cache policy, 1 resumes after a cache-miss fetch to store
 * the token, and 2 resumes after a forced fetch and returns its result. Logging happens only when
 * a logger instance key is given.
 */
package com.lorletix.auth.libraries.accountauth;

import app.core.AccountEventLogger;
import app.core.AppConstants;
import app.core.CoroutineLauncher;
import app.core.CoroutineSingletons;
import app.core.Continuation2;
import app.core.DispatcherHolder;
import app.core.EmptyList;
import app.core.FailureChecker;
import app.core.GetOrFetchTokenContinuation;
import app.core.Preconditions2;
import app.core.RequestIdGenerator;
import app.core.StringBuilders;
import app.core.StringUtils;
import app.core.TokenCache;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.facebook.quicklog.LightweightQuickPerformanceLogger;
import com.lorletix.os.VrAccountManager;

import horizonos.supplement.accountauth.HzAccountManager;

import java.util.Iterator;
import java.util.List;

public final class AccountAuthUtil {

  /**
   * Shared instance used to call the instance method getOrFetchToken.
   */
  public static final AccountAuthUtil INSTANCE = new AccountAuthUtil(0);

  public AccountAuthUtil() {}

  public AccountAuthUtil(int i) {}

  /**
   * Returns the name of the process whose pid matches Process.myPid(); falls back to the package
   * name when the activity service isn't an ActivityManager, the process list is null or empty, or
   * no entry matches.
   */
  public static final String getProcessName(Context context) {
    Object systemService = context.getSystemService("activity");
    if (systemService instanceof ActivityManager) {
      ActivityManager activityManager = (ActivityManager) systemService;
      List runningAppProcesses = activityManager != null ? activityManager.getRunningAppProcesses() : null;
      if (runningAppProcesses == null) {
        runningAppProcesses = EmptyList.INSTANCE;
      }
      int pid = Process.myPid();
      Iterator it = runningAppProcesses.iterator();
      while (it.hasNext()) {
        ActivityManager.RunningAppProcessInfo runningAppProcessInfo = (ActivityManager.RunningAppProcessInfo) it.next();
        if (runningAppProcessInfo.pid == pid) {
          return runningAppProcessInfo.processName;
        }
      }
    }
    return context.getPackageName();
  }

  /**
   * Reads the cached token before removing it so the same value can be handed to
   * invalidateAuthToken. On success it marks a point under two marker ids, e.g. cacheKey "user"
   * yields the point name "token_invalidation_success_user".
   */
  public static final void invalidateToken(AccountManager accountManager, AccountEventLogger accountEventLogger, TokenCache tokenCache, Integer loggerInstanceKey, String cacheKey) {
    Preconditions2.checkParam(cacheKey, 3);
    if (loggerInstanceKey != null) {
      accountEventLogger.logTokenInvalidationStart(loggerInstanceKey.intValue(), cacheKey, "com.lorletix");
    }
    String cachedToken = tokenCache.getCachedToken(cacheKey);
    tokenCache.removeCachedToken(cacheKey);
    accountManager.invalidateAuthToken("com.lorletix", cachedToken);
    if (loggerInstanceKey != null) {
      int intValue = loggerInstanceKey.intValue();
      LightweightQuickPerformanceLogger eventLogger = ((RequestIdGenerator) accountEventLogger).logger;
      eventLogger.markerPoint(189415311, intValue, StringBuilders.of("token_invalidation_success_", cacheKey).toString());
      eventLogger.markerPoint(189412696, intValue, StringBuilders.of("token_invalidation_success_", cacheKey).toString());
    }
  }

  /**
   * Takes tokenType before appId but passes them to the task's constructor as appId, tokenType to
   * match that constructor's order; the task itself is built with a null continuation.
   */
  public static final Object getTokenFromHzAccountManager(Account account, AccountEventLogger accountEventLogger, VrAccountManager vrAccountManager, HzAccountManager hzAccountManager, Integer loggerInstanceKey, String tokenType, String appId, Continuation2 continuation, DispatcherHolder dispatcherHolder, boolean useHzAccountManager) {
    return CoroutineLauncher.startCoroutine(continuation, dispatcherHolder, new AccountAuthUtil$getTokenFromHzAccountManager$2(account, accountEventLogger, vrAccountManager, hzAccountManager, loggerInstanceKey, appId, tokenType, null, useHzAccountManager));
  }

  /**
   * Returns a token, the suspension marker, or null when cachePolicy is neither the lookup nor the
   * force-fetch constant. Lookup serves a non-empty cached token and otherwise fetches and stores
   * a non-empty result; force fetch returns the fetched token without touching the cache.
   */
  public final Object getOrFetchToken(Account account, AccountEventLogger accountEventLogger, TokenCache tokenCache, VrAccountManager vrAccountManager, HzAccountManager hzAccountManager, Integer loggerInstanceKey, Integer cachePolicy, String cacheKey, String tokenType, String appId, Continuation2 completion, DispatcherHolder dispatcherHolder, boolean useHzAccountManager) {
    Number instanceKey = loggerInstanceKey;
    AccountEventLogger logger = accountEventLogger;
    String key = cacheKey;
    TokenCache cache = tokenCache;
    TokenCache memCache = null;
    GetOrFetchTokenContinuation getOrFetchTokenContinuation;
    // Reuses the continuation when this call resumes after a suspension.
    resume: {
      // A set sign bit in the label marks a continuation being resumed, and clearing it restores
      // the real label, e.g. Integer.MIN_VALUE + 1 becomes 1; any other completion gets a new
      // GetOrFetchTokenContinuation wrapping it.
      if (completion instanceof GetOrFetchTokenContinuation) {
        getOrFetchTokenContinuation = (GetOrFetchTokenContinuation) completion;
        int pendingLabel = getOrFetchTokenContinuation.label;
        if ((pendingLabel & Integer.MIN_VALUE) != 0) {
          getOrFetchTokenContinuation.label = pendingLabel - Integer.MIN_VALUE;
          break resume;
        }
      }
      getOrFetchTokenContinuation = new GetOrFetchTokenContinuation(this, completion);
    }
    Object result = getOrFetchTokenContinuation.result;
    Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    int label = getOrFetchTokenContinuation.label;
    if (label != 0) {
      if (label != 1) {
        if (label != 2) {
          throw StringUtils.newIllegalStateException();
        }
        // Label 2: the result is the force-fetched token, returned as it is after the failure
        // check.
        FailureChecker.throwOnFailure(result);
        return result;
      }
      // Resumed after fetching on a cache miss: restore what is needed to save the token.
      instanceKey = (Number) getOrFetchTokenContinuation.L$8;
      logger = (AccountEventLogger) getOrFetchTokenContinuation.L$7;
      key = (String) getOrFetchTokenContinuation.L$3;
      // memCache comes from slot L$1; the save step below writes to it only when it is non-null.
      memCache = (TokenCache) getOrFetchTokenContinuation.L$1;
      cache = (TokenCache) getOrFetchTokenContinuation.L$0;
      FailureChecker.throwOnFailure(result);
    } else {
      FailureChecker.throwOnFailure(result);
      Number cacheStatus = AppConstants.CACHE_FLAG_LOOKUP;
      // cachePolicy is matched by reference against the two constants, so callers must pass those
      // constant objects themselves.
      if (cachePolicy != cacheStatus) {
        if (cachePolicy == AppConstants.CACHE_FLAG_FORCE_FETCH) {
          // No state is kept for resuming because label 2 only returns the result; the label is
          // set before the call so a suspended fetch resumes into that branch.
          getOrFetchTokenContinuation.L$0 = null;
          getOrFetchTokenContinuation.L$1 = null;
          getOrFetchTokenContinuation.L$2 = null;
          getOrFetchTokenContinuation.L$3 = null;
          getOrFetchTokenContinuation.L$4 = null;
          getOrFetchTokenContinuation.L$5 = null;
          getOrFetchTokenContinuation.L$6 = null;
          getOrFetchTokenContinuation.L$7 = null;
          getOrFetchTokenContinuation.L$8 = null;
          getOrFetchTokenContinuation.L$9 = null;
          getOrFetchTokenContinuation.L$10 = null;
          getOrFetchTokenContinuation.L$11 = null;
          getOrFetchTokenContinuation.Z$0 = useHzAccountManager;
          getOrFetchTokenContinuation.label = 2;
          result = getTokenFromHzAccountManager(account, accountEventLogger, vrAccountManager, hzAccountManager, loggerInstanceKey, tokenType, appId, getOrFetchTokenContinuation, dispatcherHolder, useHzAccountManager);
          if (result == coroutineSuspended) {
            return coroutineSuspended;
          }
          return result;
        }
        return null;
      }
      Preconditions2.checkParam(tokenCache, 0);
      Preconditions2.checkParam(cacheKey, 1);
      Preconditions2.checkParam(accountEventLogger, 2);
      if (loggerInstanceKey != null) {
        int intValue = loggerInstanceKey.intValue();
        LightweightQuickPerformanceLogger eventLogger = ((RequestIdGenerator) accountEventLogger).logger;
        eventLogger.markerAnnotate(189415311, intValue, "cache_key", cacheKey);
        eventLogger.markerPoint(189415311, intValue, "start_token_fetch_from_cache");
      }
      String cachedToken = tokenCache.getCachedToken(cacheKey);
      // A null or empty cached string counts as a miss and leads to a fetch.
      boolean cacheHit = cachedToken != null && cachedToken.length() != 0;
      if (loggerInstanceKey != null) {
        int intValue = loggerInstanceKey.intValue();
        if (cacheHit) {
          cacheStatus = AppConstants.CACHE_FLAG_FORCE_FETCH;
        }
        LightweightQuickPerformanceLogger eventLogger = ((RequestIdGenerator) accountEventLogger).logger;
        String point;
        if (cacheStatus.intValue() != 0) {
          eventLogger.markerAnnotate(189415311, intValue, "is_cache_hit", false);
          point = "token_not_found_in_cache";
        } else {
          eventLogger.markerAnnotate(189415311, intValue, "is_cache_hit", true);
          point = "token_found_in_cache";
        }
        eventLogger.markerPoint(189415311, intValue, point);
      }
      if (cacheHit) {
        return cachedToken;
      }
      // Saves the cache, key, logger and logger key for the label-1 resume; the label is set to 1
      // before the call so a resumed run restores them from these slots.
      getOrFetchTokenContinuation.L$0 = tokenCache;
      getOrFetchTokenContinuation.L$1 = null;
      getOrFetchTokenContinuation.L$2 = null;
      getOrFetchTokenContinuation.L$3 = cacheKey;
      getOrFetchTokenContinuation.L$4 = null;
      getOrFetchTokenContinuation.L$5 = null;
      getOrFetchTokenContinuation.L$6 = null;
      getOrFetchTokenContinuation.L$7 = accountEventLogger;
      getOrFetchTokenContinuation.L$8 = loggerInstanceKey;
      getOrFetchTokenContinuation.L$9 = null;
      getOrFetchTokenContinuation.L$10 = null;
      getOrFetchTokenContinuation.L$11 = null;
      getOrFetchTokenContinuation.L$12 = null;
      getOrFetchTokenContinuation.Z$0 = useHzAccountManager;
      getOrFetchTokenContinuation.label = 1;
      result = getTokenFromHzAccountManager(account, accountEventLogger, vrAccountManager, hzAccountManager, loggerInstanceKey, tokenType, appId, getOrFetchTokenContinuation, dispatcherHolder, useHzAccountManager);
      // When the fetch finishes without suspending, execution falls through to the save step using
      // the current locals.
      if (result == coroutineSuspended) {
        return coroutineSuspended;
      }
    }
    String token = (String) result;
    // Only a non-null, non-empty token is cached; any other result is returned without caching.
    if (token != null && token.length() != 0) {
      Preconditions2.checkParam(cache, 0);
      Preconditions2.checkParamWith(key, 1, logger);
      if (instanceKey != null) {
        int intValue4 = instanceKey.intValue();
        ((RequestIdGenerator) logger).logger.markerPoint(189415311, intValue4, "start_save_token_in_cache");
      }
      cache.putCachedToken(key, token);
      if (instanceKey != null) {
        int intValue5 = instanceKey.intValue();
        ((RequestIdGenerator) logger).logger.markerPoint(189415311, intValue5, "token_saved_in_cache");
      }
      if (memCache != null) {
        // The memory cache gets the same expiry as the primary cache entry just written.
        long cachedTokenExpiry = cache.getCachedTokenExpiry(key);
        if (instanceKey != null) {
          int intValue6 = instanceKey.intValue();
          ((RequestIdGenerator) logger).logger.markerPoint(189415311, intValue6, "start_save_token_in_memcache");
        }
        memCache.putCachedToken(key, token);
        memCache.setCachedTokenExpiry(key, cachedTokenExpiry);
        if (instanceKey != null) {
          int intValue7 = instanceKey.intValue();
          ((RequestIdGenerator) logger).logger.markerPoint(189415311, intValue7, "token_saved_in_memcache");
        }
      }
    }
    return token;
  }
}
