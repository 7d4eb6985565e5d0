package app.core;

import com.lorletix.auth.libraries.accountauth.AccountAuthProviderImpl;

/**
 * The warm-up that AccountAuthModule starts at construction when asked to: it fetches the default
 * Facebook and then the default Meta access token, so that their secure stores hold them before
 * the first JS call.
 */
public final class AccountAuthTask extends ContinuationImpl implements Function2 {
    public int label;
    public final AccountAuthProviderImpl provider;

    public AccountAuthTask(AccountAuthProviderImpl provider, Continuation2 completion) {
        super(completion, 2);
        this.provider = provider;
    }

    @Override
    public final Continuation2<Unit> create(Object value, Continuation2<?> completion) {
        return (Continuation2<Unit>) (Continuation2) new AccountAuthTask(provider, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((AccountAuthTask) (Object) create(value, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (label) {
            case 0:
                FailureChecker.throwOnFailure(result);
                label = 1;
                if (provider.fbToken(null, this) == suspended) {
                    return suspended;
                }
                // fall through: the Facebook token is in its store
            case 1:
                FailureChecker.throwOnFailure(result);
                label = 2;
                if (provider.metaAccessToken(null, this) == suspended) {
                    return suspended;
                }
                // fall through
            case 2:
                FailureChecker.throwOnFailure(result);
                return Unit.INSTANCE;
            default:
                throw StringUtils.newIllegalStateException();
        }
    }
}
