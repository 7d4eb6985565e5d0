/*
 * Coroutine body that a React bridge module starts for one of eleven account getters, picked by
 * the integer type, and that resolves a JS promise with the getter's result. A0D makes a fresh
 * instance bound to a new continuation, and invoke hands the body to
 * AccountAuthGatekeeperExposure.invokeCoroutine. A0C runs a two-step state machine: it starts the
 * getter, then finishes either at once or when the getter resumes.
 */
package app.core;

import com.facebook.react.bridge.Promise;
import com.lorletix.auth.libraries.accountauth.AccountAuthProviderImpl;
import com.lorletix.react.AccountAuthModule;

public final class AccountAuthContinuation extends SuspendLambdaBase implements BinaryFunction {
    /**
     * State of the A0C state machine: 0 before the getter is started and 1 once it has been
     * called, so a resumption skips straight to resolving the promise.
     */
    public int label;
    /**
     * Selects the getter; values 0 to 9 pick their own case in A0C, and any other value falls into
     * the last one.
     */
    public final int type;
    /**
     * Held as Object and cast back to AccountAuthModule and Promise when used.
     */
    public final Object module;
    public final Object promise;

    public AccountAuthContinuation(Promise promise, AccountAuthModule module, Continuation2 continuation2, int i) {
        this.type = i;
        this.module = module;
        this.promise = promise;
        super(continuation2, 2);
    }

    @Override
    public final Continuation2<UnitValue> A0D(Object obj, Continuation2<?> continuation2) {
        // Copies the variant for a new continuation; the switch keeps 0 to 9 as they are and folds
        // every other value into 10, so type 42 becomes 10, which runs the same getter as A0C's
        // default case.
        int i = this.type;
        AccountAuthModule accountAuthModule = (AccountAuthModule) this.module;
        Promise authPromise = (Promise) this.promise;
        int newType;
        switch (i) {
            case 0:
                newType = 0;
                break;
            case 1:
                newType = 1;
                break;
            case 2:
                newType = 2;
                break;
            case 3:
                newType = 3;
                break;
            case 4:
                newType = 4;
                break;
            case 5:
                newType = 5;
                break;
            case 6:
                newType = 6;
                break;
            case 7:
                newType = 7;
                break;
            case 8:
                newType = 8;
                break;
            case 9:
                newType = 9;
                break;
            default:
                newType = 10;
                break;
        }
        return (Continuation2<UnitValue>) (Continuation2) new AccountAuthContinuation(authPromise, accountAuthModule, continuation2, newType);
    }

    /**
     * Runs the getter of this variant, numbered in the order of the JS method names (0 fbAccountId,
     * 1 fbFamilyOfApps1PUserAccessToken, 2 fbProfilePicUrl, 3 fbSessionId, 4 fbUserAccessToken, 5
     * fbUserId, 6 fbUserName, 7 hasFbAccount, 8 metaUserAccessToken, 9
     * ocDeviceScopedUserAccessToken, 10 ocUserAccessToken), and resolves the promise with its value.
     * A failure leaves through the scope's promise exception handler.
     */
    @Override
    public final Object A0C(Object result) {
        if (this.label == 0) {
            FailureChecker.throwOnFailure(result);
            AccountAuthProviderImpl provider = (AccountAuthProviderImpl) ((AccountAuthModule) this.module).provider;
            // Set before the call, so that if the getter suspends and later resumes this body, the
            // else branch below only checks the resumed result for failure.
            this.label = 1;
            switch (this.type) {
                case 0:
                    result = provider.fbAccountId(this);
                    break;
                case 1:
                    // These getters take a leading argument, passed as null here.
                    result = provider.fbFamilyOfAppsToken(null, this);
                    break;
                case 2:
                    result = provider.fbProfilePicUrl(this);
                    break;
                case 3:
                    result = provider.fbSessionId(null, this);
                    break;
                case 4:
                    result = provider.fbToken(null, this);
                    break;
                case 5:
                    result = provider.fbUserId(this);
                    break;
                case 6:
                    result = provider.fbUserName(this);
                    break;
                case 7:
                    result = provider.fbAccount(this);
                    break;
                case 8:
                    result = provider.metaAccessToken(null, this);
                    break;
                case 9:
                    // Types 9 and 10 go through a wrapper built from the provider instead of
                    // calling the provider directly.
                    result = AccountAuthProviderFactory.forAccount(provider).getDsatToken(this);
                    break;
                default:
                    result = AccountAuthProviderFactory.forAccount(provider).getUatToken(this);
                    break;
            }
            // A suspending getter returns the marker, which is passed up unchanged; the promise is
            // then resolved on resumption.
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        } else {
            FailureChecker.throwOnFailure(result);
        }
        // hasFbAccount answers whether an account was found, not the account itself.
        ((Promise) this.promise).resolve(this.type == 7 ? Boolean.valueOf(result != null) : result);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return AccountAuthGatekeeperExposure.invokeCoroutine(obj2, obj, this);
    }
}
