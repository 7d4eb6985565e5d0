package app.core;

import com.lorletix.auth.libraries.accountauth.AccountAuthProviderImpl;

/** The frame of AccountAuthProviderImpl.fetchMetaToken ($t 0). */
public final class MetaTokenContinuation extends BaseContinuation {
    public final AccountAuthProviderImpl owner;
    public final int $t;
    public Object result;
    public int label;
    public int requestId;

    public MetaTokenContinuation(AccountAuthProviderImpl owner, Continuation2 completion, int $t) {
        super(completion);
        this.owner = owner;
        this.$t = $t;
    }

    /** Stores the result and re-enters the fetch, which takes its state from this frame. */
    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return AccountAuthProviderImpl.fetchMetaToken(owner, null, null, this, 0);
    }
}
