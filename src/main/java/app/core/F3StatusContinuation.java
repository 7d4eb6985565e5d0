package app.core;

import com.lorletix.auth.libraries.accountauth.AccountAuthProviderImpl;

/** The frame of AccountAuthProviderImpl.isMetaF3StatusEligibleForFlow. */
public final class F3StatusContinuation extends BaseContinuation {
    public final AccountAuthProviderImpl owner;
    public Object result;
    public int label;
    public Object L$0, L$1, L$2;
    public int I$0;

    public F3StatusContinuation(AccountAuthProviderImpl owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    /** Stores the result and re-enters the check, which takes its state from this frame. */
    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.isMetaF3StatusEligibleForFlow(null, this);
    }
}
