package app.core;

import com.lorletix.auth.libraries.accountauth.AccountAuthProviderImpl;
import com.lorletix.react.AccountAuthModule;

/**
 * Suspend body that saves one string in the background. Types 3 and 4 save AccountAuthModule's
 * preferred Instagram and Threads account names in their secure stores.
 */
public final class PreferredNameSaveTask extends SuspendLambdaBase implements BinaryFunction {
    public int label;
    public final int type;
    public final Object owner;
    public final String value;

    public PreferredNameSaveTask(Object owner, String value, Continuation2 continuation, int type) {
        super(continuation, 2);
        this.owner = owner;
        this.value = value;
        this.type = type;
    }

    @Override
    public final Continuation2 A0D(Object obj, Continuation2 continuation) {
        return new PreferredNameSaveTask(owner, value, continuation, type);
    }

    @Override
    public final Object A0C(Object result) {
        FailureChecker.throwOnFailure(result);
        switch (type) {
            case 3:
                provider().instagramSecureStore.getValue().putString("ig_preferred_account_name", value);
                break;
            case 4:
                provider().threadsSecureStore.getValue().putString("th_preferred_account_name", value);
                break;
            default:
                throw new IllegalStateException("No save of type " + type);
        }
        return Unit.INSTANCE;
    }

    private AccountAuthProviderImpl provider() {
        return (AccountAuthProviderImpl) ((AccountAuthModule) owner).provider;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return AccountAuthGatekeeperExposure.invokeCoroutine(obj2, obj, this);
    }
}
