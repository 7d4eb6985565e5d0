package app.core;

import com.lorletix.auth.libraries.accountauth.AccountAuthProviderImpl;
import com.lorletix.auth.libraries.accountauth.OculusAccountAuthProvider;

public final class AccountAuthProviderFactory {
    /** The Oculus account flow of an account auth provider. */
    public static OculusAccountAuthProvider forAccount(Object provider) {
        return (OculusAccountAuthProvider) ((AccountAuthProviderImpl) provider).lazySecureStore.getValue();
    }

    /** Runs a fresh copy of lambda for receiver, reporting to completion. */
    public static Object createAndInvoke(Object completion, Object receiver, BaseContinuation lambda) {
        return core.LambdaRunner.createAndRun(completion, receiver, lambda);
    }
}
