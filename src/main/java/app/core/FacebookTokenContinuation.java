package app.core;

import com.lorletix.auth.libraries.accountauth.AccountAuthProviderImpl;

/** The frame of AccountAuthProviderImpl.fetchFacebookToken. */
public final class FacebookTokenContinuation extends BaseContinuation {
    public final AccountAuthProviderImpl owner;
    public Object result;
    public int label;
    public Object L$0, L$1, L$2, L$3;
    public int I$0;
    public boolean Z$0;

    public FacebookTokenContinuation(AccountAuthProviderImpl owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    /** Stores the result and re-enters the fetch, which takes its state from this frame. */
    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return AccountAuthProviderImpl.fetchFacebookToken(owner, null, null, this, 0, false);
    }
}
