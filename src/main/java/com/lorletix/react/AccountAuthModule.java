/*
 * Exposes account-auth lookups and token resets to JavaScript as a React Native TurboModule backed
 * by a single provider. Most promise methods build a coroutine scope of IoContext plus a
 * PromiseExceptionHandler bound to the promise. They then launch a task object that carries the
 * promise, this module and an integer selector. The explicitlyInvalidate methods run inline
 * instead, wrapping the provider call in start and result log entries under one request id and
 * rethrowing failures. Blocking synchronous methods read the provider's secure stores directly.
 * Every method that casts provider needs it assigned first, and within this class only the
 * three-argument constructor does that.
 */
package com.lorletix.react;

import app.core.AccountAuthProvider;
import app.core.AccountAuthContinuation;
import app.core.AccountEventLogger;
import app.core.AppScope;
import app.core.BaseModule;
import app.core.CollectionFactory;
import app.core.ConstructorDefaults;
import app.core.ContextKey;
import app.core.ContextOps;
import app.core.CoroutineLauncher;
import app.core.CoroutineScopeImpl;
import app.core.CoroutineStateMachine;
import app.core.DispatcherDefaults;
import app.core.DispatcherHolder;
import app.core.EmptyContext;
import app.core.ExceptionHandlerKey;
import app.core.IdentityPromiseTask;
import app.core.IoContext;
import app.core.IteratorUtils;
import app.core.ListCopyUtil;
import app.core.ListFactory;
import app.core.LogUtils;
import app.core.MetaPromiseTask;
import app.core.ModulePromiseTask;
import app.core.PreferredNameSaveTask;
import app.core.Preconditions2;
import app.core.PromiseExceptionHandler;
import app.core.ReactContext2;
import app.core.RequestIdGenerator;
import app.core.ScopeUtils;
import app.core.ServiceKeys;
import app.core.StringUtils;
import app.core.TaskScope;
import app.core.ThProviderHolder;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;
import com.lorletix.auth.libraries.accountauth.AccountAuthProviderImpl;
import com.lorletix.auth.libraries.accountauth.OculusAccountAuthProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.core.CoroutineExceptionHandler;

/**
 * The annotation's name must match getName. needsEagerInit asks React Native to build the module
 * at startup, so the constructor's provider setup runs before JavaScript calls arrive.
 */
@ReactModule(name = "AccountAuth", needsEagerInit = true)
public final class AccountAuthModule extends BaseModule implements TurboModule {
    /**
     * Declared as the interface but cast to AccountAuthProviderImpl at every use, so whatever is
     * stored here must be that implementation or each cast throws ClassCastException.
     */
    public AccountAuthProvider provider;

    @ReactMethod
    public final void fbUserId(Promise promise) {
        // These methods differ only in the trailing int passed to the shared AccountAuthContinuation,
        // so changing it changes which request this method runs.
        launchForPromise(promise, this, resolveAsync(promise), 5);
    }

    @ReactMethod
    public final void igUserId(String str, Promise promise) {
        // resolveAsyncWith runs the parameter checks on both str and promise before building the
        // scope, so the account name is validated ahead of any launch.
        CoroutineScopeImpl scope = resolveAsyncWith(str, promise);
        // ModulePromiseTask is handed this module twice plus selector 0; thUserId uses the same
        // task class with selector 2.
        CoroutineLauncher.launch(new ModulePromiseTask(promise, this, this, str, null, 0), scope);
    }

    @ReactMethod
    public final void thUserId(String str, Promise promise) {
        CoroutineScopeImpl scope = resolveAsyncWith(str, promise);
        CoroutineLauncher.launch(new ModulePromiseTask(promise, this, this, str, null, 2), scope);
    }

    @ReactMethod
    public final void metaUserId(Promise promise) {
        Preconditions2.checkNotNullParameter(promise, 0);
        // Passing mode 1 with CoroutineExceptionHandler.Key builds the same handler resolveAsync
        // would, but the null check on promise is done on the line above instead.
        CoroutineScopeImpl scope = resolveAsyncIn(promise, CoroutineExceptionHandler.Key, 1);
        CoroutineLauncher.launch(new MetaPromiseTask(promise, this, this, null, 1), scope);
    }

    @ReactMethod
    public final void fbUserName(Promise promise) {
        // Selector 6 on the same AccountAuthContinuation path that fbUserId uses with 5.
        launchForPromise(promise, this, resolveAsync(promise), 6);
    }

    @ReactMethod
    public final void igAccountNames(Promise promise) {
        Preconditions2.checkNotNullParameter(promise, 0);
        // Answered synchronously on the calling thread with no coroutine: the provider's linked
        // names for the given account type are wrapped as a native array and resolved at once.
        promise.resolve(Arguments.makeNativeArray(AccountAuthProviderImpl.getLinkedAccountNames((AccountAuthProviderImpl) this.provider,
                "INSTAGRAM")));
    }

    @ReactMethod
    public final void thAccountNames(Promise promise) {
        Preconditions2.checkNotNullParameter(promise, 0);
        promise.resolve(Arguments.makeNativeArray(AccountAuthProviderImpl.getLinkedAccountNames((AccountAuthProviderImpl) this.provider, "THREADS")));
    }

    @ReactMethod
    public final void hasFbAccount(Promise promise) {
        // Selector 7 on the shared AccountAuthContinuation path; the task, not this method,
        // decides what value reaches the promise.
        launchForPromise(promise, this, resolveAsync(promise), 7);
    }

    @ReactMethod
    public final void fbUserAccessToken(Promise promise) {
        launchForPromise(promise, this, resolveAsync(promise), 4);
    }

    @ReactMethod
    public final void fbSessionId(Promise promise) {
        launchForPromise(promise, this, resolveAsync(promise), 3);
    }

    @ReactMethod
    public final void fbProfilePicUrl(Promise promise) {
        launchForPromise(promise, this, resolveAsync(promise), 2);
    }

    @ReactMethod
    public final void igSessionId(String str, Promise promise) {
        CoroutineScopeImpl scope = resolveAsyncWith(str, promise);
        // IdentityPromiseTask, unlike ModulePromiseTask, receives the module only once. Selectors
        // 0, 2, 3 and 4 are used by the ig methods here, and 5 to 8 by the th ones.
        CoroutineLauncher.launch(new IdentityPromiseTask(promise, this, str, null, 3), scope);
    }

    @ReactMethod
    public final void igUserAccessToken(String str, Promise promise) {
        CoroutineScopeImpl scope = resolveAsyncWith(str, promise);
        CoroutineLauncher.launch(new IdentityPromiseTask(promise, this, str, null, 4), scope);
    }

    @ReactMethod
    public final void igProfilePicUrl(String str, Promise promise) {
        CoroutineScopeImpl scope = resolveAsyncWith(str, promise);
        CoroutineLauncher.launch(new IdentityPromiseTask(promise, this, str, null, 2), scope);
    }

    @ReactMethod
    public final void igAccountId(String str, Promise promise) {
        CoroutineScopeImpl scope = resolveAsyncWith(str, promise);
        CoroutineLauncher.launch(new IdentityPromiseTask(promise, this, str, null, 0), scope);
    }

    @ReactMethod
    public final void metaF3Status(Promise promise) {
        CoroutineScopeImpl scope = resolveAsync(promise);
        CoroutineLauncher.launch(new MetaPromiseTask(promise, this, this, null, 0), scope);
    }

    @ReactMethod
    public final void isMetaF3StatusEligibleForFlow(String str, Promise promise) {
        // The check's boolean becomes 1 or 0, and the same value serves as both the handler mode
        // and the task selector, so true yields mode 1 with selector 1.
        int i = Preconditions2.checkBothNotNullFlag(str, promise) ? 1 : 0;
        CoroutineScopeImpl scope = resolveAsyncIn(promise, CoroutineExceptionHandler.Key, i);
        CoroutineLauncher.launch(new ModulePromiseTask(promise, this, this, str, null, i), scope);
    }

    @ReactMethod
    public final void explicitlyInvalidateFBTokens(Promise promise) {
        Preconditions2.checkNotNullParameter(promise, 0);
        AccountAuthProviderImpl accountAuthProviderImpl = (AccountAuthProviderImpl) this.provider;
        AccountEventLogger accountEventLogger = accountAuthProviderImpl.perfLogger;
        // One request id ties together the start entry, the success entry and the failure entry
        // for this reset.
        int requestId = RequestIdGenerator.nextId(accountEventLogger);
        try {
            // The start entry is logged with a null account name because the fb reset is not per
            // account.
            accountEventLogger.logError(requestId, "com.facebook.sso", null);
            AccountAuthProviderImpl.invalidateFacebookTokens(accountAuthProviderImpl, requestId);
            // logEvent with a null message and true records success only after the provider call
            // has returned.
            accountEventLogger.logEvent(requestId, null, true);
        } catch (Exception e) {
            // On failure the exception text is logged with false and rethrown, so promise.resolve
            // below is skipped and the promise is left for the caller's error path.
            accountEventLogger.logEvent(requestId, e.toString(), false);
            throw e;
        }
        promise.resolve(null);
    }

    @ReactMethod
    public final void explicitlyInvalidateOCMetaTokens(Promise promise) {
        Preconditions2.checkNotNullParameter(promise, 0);
        AccountAuthProviderImpl accountAuthProviderImpl = (AccountAuthProviderImpl) this.provider;
        // The lazily obtained store's tokens are cleared before the try block, so an exception
        // from this step escapes without a log entry.
        OculusAccountAuthProvider.clearTokens((OculusAccountAuthProvider) accountAuthProviderImpl.lazySecureStore.getValue());
        AccountEventLogger accountEventLogger = accountAuthProviderImpl.perfLogger;
        int requestId = RequestIdGenerator.nextId(accountEventLogger);
        try {
            accountEventLogger.logError(requestId, "com.meta", null);
            AccountAuthProviderImpl.invalidateMetaTokens(accountAuthProviderImpl, requestId);
            accountEventLogger.logEvent(requestId, null, true);
        } catch (Exception e) {
            accountEventLogger.logEvent(requestId, e.toString(), false);
            throw e;
        }
        promise.resolve(null);
    }

    @ReactMethod
    public final void explicitlyInvalidateIGTokens(String str, Promise promise) {
        // The boolean from the non-null check is later passed as logEvent's success flag instead
        // of a literal true.
        boolean z = Preconditions2.checkBothNotNull(str, promise);
        AccountAuthProviderImpl accountAuthProviderImpl = (AccountAuthProviderImpl) this.provider;
        AccountEventLogger accountEventLogger = accountAuthProviderImpl.perfLogger;
        int requestId = RequestIdGenerator.nextId(accountEventLogger);
        try {
            // Unlike the fb reset, the start entry records the account name passed from
            // JavaScript.
            accountEventLogger.logError(requestId, "com.instagram.sso", str);
            AccountAuthProviderImpl.invalidateInstagramTokens(accountAuthProviderImpl, requestId, str);
            accountEventLogger.logEvent(requestId, null, z);
        } catch (Exception e) {
            accountEventLogger.logEvent(requestId, e.toString(), false);
            throw e;
        }
        promise.resolve(null);
    }

    @ReactMethod
    public final void explicitlyInvalidateTHTokens(String str, Promise promise) {
        boolean z = Preconditions2.checkBothNotNull(str, promise);
        AccountAuthProviderImpl accountAuthProviderImpl = (AccountAuthProviderImpl) this.provider;
        AccountEventLogger accountEventLogger = accountAuthProviderImpl.perfLogger;
        int requestId = RequestIdGenerator.nextId(accountEventLogger);
        try {
            accountEventLogger.logError(requestId, "com.threads.sso", str);
            // Boxed once and reused by every invalidateToken call in the loop below.
            Integer boxedRequestId = requestId;
            // Per-account keys are the key prefixes suffixed with "_" and the account name
            List keyPrefixes = ListFactory.listOf(new String[]{"th_foa_1p_uat", "th_accountid", "th_sessionid", "th_userid"});
            // Pre-sized to the number of prefixes, since exactly one key is built per prefix.
            ArrayList accountKeys = ListCopyUtil.newSizedList(keyPrefixes);
            Iterator it = keyPrefixes.iterator();
            while (it.hasNext()) {
                accountKeys.add(LogUtils.join(IteratorUtils.nextString(it), str, '_'));
            }
            ThProviderHolder threadsStore = accountAuthProviderImpl.threadsSecureStore;
            // The store's current key set is filtered so that only keys actually present are
            // invalidated. If the store holds two of the four candidates, invalidateToken runs
            // twice; if it holds none, the loop is skipped and success is still logged.
            Set<String> storedKeys = threadsStore.getValue().getKeys();
            ArrayList matchingKeys = CollectionFactory.newArrayList();
            for (Object obj : storedKeys) {
                if (accountKeys.contains(obj)) {
                    matchingKeys.add(obj);
                }
            }
            Iterator it2 = matchingKeys.iterator();
            while (it2.hasNext()) {
                String key = IteratorUtils.nextString(it2);
                // threadsStore.getValue() is called on each pass rather than cached, and every
                // call tags the invalidation with the same domain string used in the start entry.
                AccountAuthProviderImpl.invalidateToken(accountAuthProviderImpl, threadsStore.getValue(), boxedRequestId, key, "com.threads.sso");
            }
            accountEventLogger.logEvent(requestId, null, z);
        } catch (Exception e) {
            accountEventLogger.logEvent(requestId, e.toString(), false);
            throw e;
        }
        promise.resolve(null);
    }

    @ReactMethod
    public final void saveThPreferredAccountName(String str, Promise promise) {
        Preconditions2.checkPairNotNull(str, promise);
        // Handler mode 3 and task selector 4; the ig variant uses 2 and 3.
        CoroutineScopeImpl scope = resolveAsyncIn(promise, CoroutineExceptionHandler.Key, 3);
        CoroutineLauncher.launch(new PreferredNameSaveTask(this, str, null, 4), scope);
        // resolve is called once launch returns, without waiting for the save task, so the promise
        // does not carry the save's outcome.
        promise.resolve(null);
    }

    @ReactMethod
    public final void thFamilyOfApps1PUserAccessToken(String str, Promise promise) {
        CoroutineScopeImpl scope = resolveAsyncWith(str, promise);
        CoroutineLauncher.launch(new IdentityPromiseTask(promise, this, str, null, 6), scope);
    }

    @ReactMethod
    public final void igFamilyOfApps1PUserAccessToken(String str, Promise promise) {
        // Same flag pattern as isMetaF3StatusEligibleForFlow: the checked boolean picks both the
        // handler mode and the IdentityPromiseTask selector, 1 or 0.
        int i = Preconditions2.checkBothNotNullFlag(str, promise) ? 1 : 0;
        CoroutineScopeImpl scope = resolveAsyncIn(promise, CoroutineExceptionHandler.Key, i);
        CoroutineLauncher.launch(new IdentityPromiseTask(promise, this, str, null, i), scope);
    }

    @ReactMethod
    public final void fbFamilyOfApps1PUserAccessToken(Promise promise) {
        Preconditions2.checkNotNullParameter(promise, 0);
        // The explicit check plus mode 1 gives the same scope as resolveAsync; selector 1 then
        // goes to AccountAuthContinuation.
        launchForPromise(promise, this, resolveAsyncIn(promise, CoroutineExceptionHandler.Key, 1), 1);
    }

    @ReactMethod
    public final void thAccountId(String str, Promise promise) {
        CoroutineScopeImpl scope = resolveAsyncWith(str, promise);
        CoroutineLauncher.launch(new IdentityPromiseTask(promise, this, str, null, 5), scope);
    }

    @ReactMethod
    public final void thSessionId(String str, Promise promise) {
        CoroutineScopeImpl scope = resolveAsyncWith(str, promise);
        CoroutineLauncher.launch(new IdentityPromiseTask(promise, this, str, null, 8), scope);
    }

    @ReactMethod
    public final void thProfilePicUrl(String str, Promise promise) {
        CoroutineScopeImpl scope = resolveAsyncWith(str, promise);
        CoroutineLauncher.launch(new IdentityPromiseTask(promise, this, str, null, 7), scope);
    }

    @ReactMethod
    public final void ocUserAccessToken(Promise promise) {
        // Selectors 8, 9 and 10 on the shared continuation serve the meta and oc token methods.
        launchForPromise(promise, this, resolveAsync(promise), 10);
    }

    @ReactMethod
    public final void fbAccountId(Promise promise) {
        launchForPromise(promise, this, resolveAsync(promise), 0);
    }

    @ReactMethod
    public final void ocUserId(Promise promise) {
        CoroutineScopeImpl scope = resolveAsync(promise);
        // MetaPromiseTask selector 2; metaF3Status and metaUserId use 0 and 1.
        CoroutineLauncher.launch(new MetaPromiseTask(promise, this, this, null, 2), scope);
    }

    @ReactMethod
    public final void ocDeviceScopedUserAccessToken(Promise promise) {
        launchForPromise(promise, this, resolveAsync(promise), 9);
    }

    @ReactMethod
    public final void metaUserAccessToken(Promise promise) {
        launchForPromise(promise, this, resolveAsync(promise), 8);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public final String igPreferredAccountName() {
        // Runs on the JavaScript thread and returns directly. Both a missing key and an empty
        // stored string come back to JavaScript as null.
        String preferredName = ((AccountAuthProviderImpl) this.provider).instagramSecureStore.getValue().getString("ig_preferred_account_name");
        if (preferredName == null || preferredName.length() == 0) {
            return null;
        }
        return preferredName;
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public final String thPreferredAccountName() {
        String preferredName = ((AccountAuthProviderImpl) this.provider).threadsSecureStore.getValue().getString("th_preferred_account_name");
        if (preferredName == null || preferredName.length() == 0) {
            return null;
        }
        return preferredName;
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public final boolean hasFbSessionId() {
        String sessionId = ((AccountAuthProviderImpl) this.provider).facebookSecureStore.getValue().getString("fb_sessionid");
        // True only for a non-null, non-empty stored session id; an empty string counts as no
        // session.
        return sessionId != null && sessionId.length() > 0;
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public final boolean isFbAccountLoggedOut() {
        // An absent flag reads as false, so a store that never recorded a logout reports logged
        // in.
        Boolean bool = ((AccountAuthProviderImpl) this.provider).facebookSecureStore.getValue().getBoolean("fb_sso_logout");
        if (bool == null) {
            return false;
        }
        return bool.booleanValue();
    }

    @ReactMethod
    public final void fbAccountLoggedOut(boolean z, Promise promise) {
        Preconditions2.checkNotNullParameter(promise, 1);
        AccountAuthProviderImpl accountAuthProviderImpl = (AccountAuthProviderImpl) this.provider;
        // The flag that isFbAccountLoggedOut reads is written before the callback list is
        // inspected.
        accountAuthProviderImpl.facebookSecureStore.getValue().putBoolean("fb_sso_logout", z);
        Iterator iterator = accountAuthProviderImpl.pendingCallbacks.iterator();
        boolean hasNext = iterator.hasNext();
        // Notifying registered listeners is not implemented
        if (z) {
            if (hasNext) {
                iterator.next();
                throw CollectionFactory.notImplemented("onLogout");
            }
        } else if (hasNext) {
            iterator.next();
            throw CollectionFactory.notImplemented("onLogin");
        }
        promise.resolve(null);
    }

    @ReactMethod
    public final void resetIgPreferredAccountName(Promise promise) {
        Preconditions2.checkNotNullParameter(promise, 0);
        AccountAuthProviderImpl accountAuthProviderImpl = (AccountAuthProviderImpl) this.provider;
        // After removal, igPreferredAccountName returns null until a new name is saved.
        accountAuthProviderImpl.instagramSecureStore.getValue().remove("ig_preferred_account_name");
        Iterator iterator = accountAuthProviderImpl.pendingRequests.iterator();
        if (iterator.hasNext()) {
            iterator.next();
            throw CollectionFactory.notImplemented("onIgPreferredAccountRemoved");
        }
        promise.resolve(null);
    }

    @ReactMethod
    public final void resetThPreferredAccountName(Promise promise) {
        Preconditions2.checkNotNullParameter(promise, 0);
        AccountAuthProviderImpl accountAuthProviderImpl = (AccountAuthProviderImpl) this.provider;
        accountAuthProviderImpl.threadsSecureStore.getValue().remove("th_preferred_account_name");
        Iterator iterator = accountAuthProviderImpl.pendingResults.iterator();
        if (iterator.hasNext()) {
            iterator.next();
            throw CollectionFactory.notImplemented("onThPreferredAccountRemoved");
        }
        promise.resolve(null);
    }

    @ReactMethod
    public final void saveIgPreferredAccountName(String str, Promise promise) {
        Preconditions2.checkPairNotNull(str, promise);
        // Handler mode 2 and task selector 3; the promise is resolved right after launch, as in
        // saveThPreferredAccountName.
        CoroutineScopeImpl scope = resolveAsyncIn(promise, CoroutineExceptionHandler.Key, 2);
        CoroutineLauncher.launch(new PreferredNameSaveTask(this, str, null, 3), scope);
        promise.resolve(null);
    }

    // Fills in the Kotlin default arguments from the mask
    public AccountAuthModule(ReactContext2 reactContext2, boolean z, boolean z2, int i, ConstructorDefaults constructorDefaults) {
        // Bit 2 of the mask forces z to false and bit 4 forces z2 to false. For example, i = 6
        // yields (ctx, false, false), while i = 2 with z2 true yields (ctx, false, true).
        this(reactContext2, (i & 2) != 0 ? false : z, (i & 4) != 0 ? false : z2);
    }

    /**
     * This constructor does not assign provider.
     */
    public AccountAuthModule(ReactContext2 reactContext2) {
        super(reactContext2);
    }

    public AccountAuthModule(ReactContext2 reactContext2, boolean z, boolean z2) {
        super(reactContext2);
        Preconditions2.checkNotNullParameter(reactContext2, 0);
        // The provider comes from a service-key lookup rather than a constructor argument.
        // useLocalAccounts is set to true every time, and useBlockingLookup follows z2.
        AccountAuthProvider accountAuthProvider = (AccountAuthProvider) StringUtils.lookup(ServiceKeys.ACCOUNT_AUTH_PROVIDER);
        AccountAuthProviderImpl accountAuthProviderImpl = (AccountAuthProviderImpl) accountAuthProvider;
        accountAuthProviderImpl.useLocalAccounts = true;
        accountAuthProviderImpl.useBlockingLookup = z2;
        this.provider = accountAuthProvider;
        // When z is set, a CoroutineStateMachine with selector 26 is launched on a plain IoContext
        // scope that has no promise handler, since no JavaScript caller is waiting on it.
        if (z) {
            DispatcherHolder dispatcherHolder = DispatcherDefaults.INSTANCE;
            CoroutineLauncher.launch(new CoroutineStateMachine(this, null, 26), ScopeUtils.scopeOf(IoContext.INSTANCE));
        }
    }

    /**
     * Builds an IoContext scope whose exception handler is bound to the promise with mode 1, so
     * failures inside tasks launched in it are routed to that handler.
     */
    public static CoroutineScopeImpl resolveAsync(Object promise) {
        Preconditions2.checkNotNullParameter(promise, 0);
        ExceptionHandlerKey exceptionHandlerKey = CoroutineExceptionHandler.Key;
        PromiseExceptionHandler promiseExceptionHandler = new PromiseExceptionHandler(promise, exceptionHandlerKey, 1);
        DispatcherHolder dispatcherHolder = DispatcherDefaults.INSTANCE;
        return ScopeUtils.scopeOf(ContextOps.plus(IoContext.INSTANCE, promiseExceptionHandler));
    }

    /**
     * Same scope as resolveAsync, but it also checks the string argument, at index 0, before the
     * promise, at index 1.
     */
    public static CoroutineScopeImpl resolveAsyncWith(Object value, Object promise) {
        Preconditions2.checkNotNullParameter(value, 0);
        Preconditions2.checkNotNullParameter(promise, 1);
        ExceptionHandlerKey exceptionHandlerKey = CoroutineExceptionHandler.Key;
        PromiseExceptionHandler promiseExceptionHandler = new PromiseExceptionHandler(promise, exceptionHandlerKey, 1);
        DispatcherHolder dispatcherHolder = DispatcherDefaults.INSTANCE;
        return ScopeUtils.scopeOf(ContextOps.plus(IoContext.INSTANCE, promiseExceptionHandler));
    }

    /**
     * Runs no null checks of its own, so callers either check first or rely on the task. The key
     * and mode go straight into the PromiseExceptionHandler.
     */
    public static CoroutineScopeImpl resolveAsyncIn(Object promise, ContextKey contextKey, int mode) {
        PromiseExceptionHandler promiseExceptionHandler = new PromiseExceptionHandler(promise, contextKey, mode);
        DispatcherHolder dispatcherHolder = DispatcherDefaults.INSTANCE;
        return ScopeUtils.scopeOf(ContextOps.plus(IoContext.INSTANCE, promiseExceptionHandler));
    }

    public static void launchForPromise(Promise promise, AccountAuthModule module, TaskScope scope, int index) {
        // The selector chooses which request the shared continuation runs; the null argument is
        // passed through unchanged.
        AccountAuthContinuation task = new AccountAuthContinuation(promise, module, null, index);
        EmptyContext emptyContext = EmptyContext.INSTANCE;
        // The task is started through AppScope with an empty context, and the promise-bound scope
        // built by a resolveAsync helper is passed in as the last argument.
        CoroutineLauncher.start(AppScope.INSTANCE, emptyContext, task, scope);
    }

    @Override
    public final String getName() {
        return "AccountAuth";
    }
}
