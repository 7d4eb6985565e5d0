package app.core;

import android.accounts.Account;

import com.facebook.react.bridge.Promise;
import com.lorletix.auth.libraries.accountauth.AccountAuthProviderImpl;
import com.lorletix.auth.libraries.accountauth.AccountAuthUtil;
import com.lorletix.react.AccountAuthModule;

/**
 * Suspend body of an AccountAuthModule getter of the Meta and Oculus accounts, numbered in the
 * order of the JS method names: 0 metaF3Status (the "f3_status" token of the Meta account, null
 * without one), 1 metaUserId, 2 ocUserId.
 */
public final class MetaPromiseTask extends SuspendLambdaBase implements BinaryFunction {
    public int label;
    public final int type;
    public final Promise promise;
    public final AccountAuthModule module;
    public final Object owner;

    public MetaPromiseTask(Promise promise, AccountAuthModule module, Object owner, Continuation2 continuation, int type) {
        super(continuation, 2);
        this.promise = promise;
        this.module = module;
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final Continuation2 A0D(Object obj, Continuation2 continuation) {
        return new MetaPromiseTask(promise, module, owner, continuation, type);
    }

    @Override
    public final Object A0C(Object result) {
        if (this.label == 0) {
            FailureChecker.throwOnFailure(result);
            AccountAuthProviderImpl provider = (AccountAuthProviderImpl) module.provider;
            this.label = 1;
            switch (type) {
                case 0: {
                    Account account = provider.metaAccount;
                    if (account == null) {
                        account = provider.useBlockingLookup ? provider.hzAccountManager.getDefaultAccountBlocking("com.meta")
                                : provider.vrAccountManager.getDefaultAccount("com.meta");
                        provider.metaAccount = account;
                    }
                    result = account == null ? null : AccountAuthUtil.getTokenFromHzAccountManager(account, provider.perfLogger,
                            provider.vrAccountManager, provider.hzAccountManager, null, "f3_status", null, this,
                            provider.dispatcher, provider.useBlockingLookup);
                    break;
                }
                case 1:
                    result = provider.metaUserId(this);
                    break;
                default:
                    result = AccountAuthProviderFactory.forAccount(provider).getUserId(this);
                    break;
            }
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        } else {
            FailureChecker.throwOnFailure(result);
        }
        promise.resolve(result);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return AccountAuthGatekeeperExposure.invokeCoroutine(obj2, obj, this);
    }
}
