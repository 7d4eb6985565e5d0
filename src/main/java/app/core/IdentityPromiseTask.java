package app.core;

import com.facebook.react.bridge.Promise;
import com.lorletix.auth.libraries.accountauth.AccountAuthProviderImpl;
import com.lorletix.react.AccountAuthModule;

/**
 * Suspend body of an AccountAuthModule getter for one Instagram or Threads account, numbered in
 * the order of the JS method names: 0 igAccountId, 1 igFamilyOfApps1PUserAccessToken, 2
 * igProfilePicUrl, 3 igSessionId, 4 igUserAccessToken, 5 thAccountId, 6
 * thFamilyOfApps1PUserAccessToken, 7 thProfilePicUrl, 8 thSessionId.
 */
public final class IdentityPromiseTask extends SuspendLambdaBase implements BinaryFunction {
    public int label;
    public final int type;
    public final Promise promise;
    public final AccountAuthModule module;
    public final String accountName;

    public IdentityPromiseTask(Promise promise, AccountAuthModule module, String accountName, Continuation2 continuation, int type) {
        super(continuation, 2);
        this.promise = promise;
        this.module = module;
        this.accountName = accountName;
        this.type = type;
    }

    @Override
    public final Continuation2 A0D(Object obj, Continuation2 continuation) {
        return new IdentityPromiseTask(promise, module, accountName, continuation, type);
    }

    @Override
    public final Object A0C(Object result) {
        if (this.label == 0) {
            FailureChecker.throwOnFailure(result);
            AccountAuthProviderImpl provider = (AccountAuthProviderImpl) module.provider;
            String name = accountName;
            this.label = 1;
            switch (type) {
                case 0:
                    result = provider.igAccountId(name, this);
                    break;
                case 1:
                    result = provider.igFamilyOfAppsToken(name, null, this);
                    break;
                case 2:
                    result = provider.igProfilePicUrl(name, this);
                    break;
                case 3:
                    result = provider.igSessionId(name, null, this);
                    break;
                case 4:
                    result = provider.igAccessToken(name, null, this);
                    break;
                case 5:
                    result = provider.threadsAccountId(name, this);
                    break;
                case 6:
                    result = provider.threadsFamilyOfAppsToken(name, null, this);
                    break;
                case 7:
                    result = provider.threadsProfilePicUrl(name, this);
                    break;
                default:
                    result = provider.threadsSessionId(name, null, this);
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
