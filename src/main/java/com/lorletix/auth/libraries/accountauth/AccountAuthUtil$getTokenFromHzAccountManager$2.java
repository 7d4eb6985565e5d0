/*
 * Runs one token fetch as a resumable task object: invoke calls create to copy the captured
 * account, managers, logger, app id and token type into a fresh instance tied to the given
 * continuation, then runs invokeSuspend on that instance. invokeSuspend uses HzAccountManager when
 * the flag is set or no VrAccountManager was supplied, otherwise VrAccountManager, and returns the
 * token string. When a logger instance key is present, it marks the start, the success or the
 * error of the fetch on the logger held by the RequestIdGenerator cast of the event logger. A
 * failure inside the fetch, including a null token, is marked and then rethrown unchanged.
 */
package com.lorletix.auth.libraries.accountauth;

import app.core.AccountEventLogger;
import app.core.Continuation2;
import app.core.ContinuationImpl;
import app.core.FailureChecker;
import app.core.Function2;
import app.core.ObjectFactories;
import app.core.Preconditions2;
import app.core.RequestIdGenerator;
import app.core.StringUtils;
import app.core.Unit;

import android.accounts.Account;

import com.facebook.quicklog.LightweightQuickPerformanceLogger;
import com.lorletix.os.VrAccountManager;

import horizonos.supplement.accountauth.HzAccountManager;

public final class AccountAuthUtil$getTokenFromHzAccountManager$2 extends ContinuationImpl implements Function2 {
  /**
   * Resume state; invokeSuspend runs only when it is 0 and throws otherwise.
   */
  public int label;
  public final Account $account;
  public final AccountEventLogger $logger;
  public final String $appId;
  public final boolean $useHzAccountManager;
  public final Integer $loggerInstanceKey;
  public final HzAccountManager $hzAccountManager;
  public final String $tokenType;
  public final VrAccountManager $vrAccountManager;

  /**
   * Ignores value and builds a new instance from this one's captured fields, bound to
   * continuation, so every invoke starts on an instance whose label is 0.
   */
  @Override
  public final Continuation2<Unit> create(Object value, Continuation2<?> continuation) {
    Account account = this.$account;
    AccountEventLogger accountEventLogger = this.$logger;
    VrAccountManager vrAccountManager = this.$vrAccountManager;
    HzAccountManager hzAccountManager = this.$hzAccountManager;
    Integer loggerInstanceKey = this.$loggerInstanceKey;
    String appId = this.$appId;
    String tokenType = this.$tokenType;
    boolean useHzAccountManager = this.$useHzAccountManager;
    return (Continuation2<Unit>) (Continuation2) new AccountAuthUtil$getTokenFromHzAccountManager$2(account, accountEventLogger, vrAccountManager, hzAccountManager, loggerInstanceKey, appId, tokenType, continuation, useHzAccountManager);
  }

  @Override
  public final Object invoke(Object value, Object continuation) {
    return ((AccountAuthUtil$getTokenFromHzAccountManager$2) (Object) create(value, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
  }

  /**
   * Parameter order differs from AccountAuthUtil.getTokenFromHzAccountManager, which takes
   * tokenType before appId; callers must pass appId and then tokenType here.
   */
  public AccountAuthUtil$getTokenFromHzAccountManager$2(Account account, AccountEventLogger accountEventLogger, VrAccountManager vrAccountManager, HzAccountManager hzAccountManager, Integer loggerInstanceKey, String appId, String tokenType, Continuation2 continuation, boolean useHzAccountManager) {
    super(continuation, 2);
    this.$loggerInstanceKey = loggerInstanceKey;
    this.$useHzAccountManager = useHzAccountManager;
    this.$logger = accountEventLogger;
    this.$account = account;
    this.$vrAccountManager = vrAccountManager;
    this.$appId = appId;
    this.$tokenType = tokenType;
    this.$hzAccountManager = hzAccountManager;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    if (this.label != 0) {
      throw StringUtils.newIllegalStateException();
    }
    FailureChecker.throwOnFailure(result);
    Integer loggerInstanceKey = this.$loggerInstanceKey;
    if (loggerInstanceKey != null) {
      // Uses the same route test as the fetch below, so the start marker names the manager that
      // will actually be used.
      boolean useHzAccountManager = this.$useHzAccountManager || this.$vrAccountManager == null;
      AccountEventLogger accountEventLogger = this.$logger;
      int intValue = loggerInstanceKey.intValue();
      Account account = this.$account;
      RequestIdGenerator requestIdGenerator = (RequestIdGenerator) accountEventLogger;
      // Runs the parameter check on account before account.name is read for the annotation.
      Preconditions2.checkParam(account, 1);
      String accountName = account.name;
      if (useHzAccountManager) {
        String point = "start_token_fetch_from_hz_account_manager";
        LightweightQuickPerformanceLogger eventLogger = requestIdGenerator.logger;
        eventLogger.markerAnnotate(189415311, intValue, "account_name", accountName);
        eventLogger.markerPoint(189415311, intValue, point);
      } else {
        String point = "start_token_fetch_from_vr_account_manager";
        LightweightQuickPerformanceLogger eventLogger2 = requestIdGenerator.logger;
        eventLogger2.markerAnnotate(189415311, intValue, "account_name", accountName);
        eventLogger2.markerPoint(189415311, intValue, point);
      }
    }
    try {
      String token;
      VrAccountManager vrAccountManager = this.$vrAccountManager;
      if (this.$useHzAccountManager || vrAccountManager == null) {
        // The Hz path passes appId even when it is null, plus a null last argument, while the Vr
        // path below picks its getToken overload by whether appId is null.
        token = this.$hzAccountManager.getTokenBlocking(this.$account, this.$tokenType, this.$appId, null);
        if (token == null) {
          // Thrown inside the try, so a null token also gets the error marker in the catch block
          // before it propagates.
          throw ObjectFactories.newRuntimeException("HzAccountManager gave us null token. This should not happen");
        }
      } else {
        String appId = this.$appId;
        if (appId != null) {
          token = vrAccountManager.getToken(this.$account, this.$tokenType, appId);
        } else {
          token = vrAccountManager.getToken(this.$account, this.$tokenType);
        }
        if (token == null) {
          throw ObjectFactories.newRuntimeException("VrAccountManager gave us null token. This should not happen");
        }
      }
      Integer fetchedKey = this.$loggerInstanceKey;
      if (fetchedKey != null) {
        if (this.$useHzAccountManager || vrAccountManager == null) {
          AccountEventLogger accountEventLogger3 = this.$logger;
          int intValue4 = fetchedKey.intValue();
          ((RequestIdGenerator) accountEventLogger3).logger.markerPoint(189415311, intValue4, "token_fetched_from_hz_account_manager");
        } else {
          AccountEventLogger accountEventLogger4 = this.$logger;
          int intValue5 = fetchedKey.intValue();
          ((RequestIdGenerator) accountEventLogger4).logger.markerPoint(189415311, intValue5, "token_fetched_from_vr_account_manager");
        }
      }
      // The token string becomes the result delivered to whoever started this task.
      return token;
    } catch (Exception exc) {
      Integer errorKey = this.$loggerInstanceKey;
      if (errorKey != null) {
        // Recomputes the route so the error marker names the manager that failed; exc.toString()
        // is attached to the marker as an extra value.
        boolean useHz = this.$useHzAccountManager || this.$vrAccountManager == null;
        AccountEventLogger accountEventLogger5 = this.$logger;
        int intValue2 = errorKey.intValue();
        ((RequestIdGenerator) accountEventLogger5).logger.markerPoint(189415311, intValue2, useHz ? "get_token_from_hz_account_manager_error" : "get_token_from_vr_account_manager_error", exc.toString());
      }
      // rethrow never returns normally; writing it as a throw lets the catch block end without a
      // return value.
      throw rethrow(exc);
    }
  }

  // Rethrows the given throwable unchanged, checked or not.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is not checked at run time, so the original throwable, checked or not, leaves
    // this method without being wrapped.
    throw (T) thrown;
  }
}
