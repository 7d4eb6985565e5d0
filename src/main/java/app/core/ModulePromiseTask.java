package app.core;

import com.facebook.react.bridge.Promise;
import com.lorletix.auth.libraries.accountauth.AccountAuthProviderImpl;
import com.lorletix.react.AccountAuthModule;

/**
 * Suspend body of an AccountAuthModule getter with one argument, numbered in the order of the JS
 * method names: 0 igUserId, 1 isMetaF3StatusEligibleForFlow, 2 thUserId.
 */
public final class ModulePromiseTask extends SuspendLambdaBase implements BinaryFunction {
    public int label;
    public final int type;
    public final Promise promise;
    public final AccountAuthModule module;
    public final Object owner;
    public final String argument;

    public ModulePromiseTask(Promise promise, AccountAuthModule module, Object owner, String argument, Continuation2 continuation, int type) {
        super(continuation, 2);
        this.promise = promise;
        this.module = module;
        this.owner = owner;
        this.argument = argument;
        this.type = type;
    }

    @Override
    public final Continuation2 A0D(Object obj, Continuation2 continuation) {
        return new ModulePromiseTask(promise, module, owner, argument, continuation, type);
    }

    @Override
    public final Object A0C(Object result) {
        if (this.label == 0) {
            FailureChecker.throwOnFailure(result);
            AccountAuthProviderImpl provider = (AccountAuthProviderImpl) module.provider;
            this.label = 1;
            switch (type) {
                case 0:
                    result = provider.igUserId(argument, this);
                    break;
                case 1:
                    result = provider.isMetaF3StatusEligibleForFlow(argument, this);
                    break;
                default:
                    result = provider.threadsUserId(argument, this);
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
