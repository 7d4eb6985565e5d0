package app.core;

import com.lorletix.auth.libraries.accountauth.AccountAuthProviderImpl;

/** The frame of AccountAuthProviderImpl's Instagram ($t 0) and Threads ($t 1) token fetches. */
public final class TokenFetchContinuation extends BaseContinuation {
    public final AccountAuthProviderImpl owner;
    public final int $t;
    public Object result;
    public int label;
    public int requestId;
    public boolean useCache;

    public TokenFetchContinuation(AccountAuthProviderImpl owner, Continuation2 completion, int $t) {
        super(completion);
        this.owner = owner;
        this.$t = $t;
    }

    /** Stores the result and re-enters the fetch, which takes its state from this frame. */
    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return $t == 0
                ? AccountAuthProviderImpl.fetchInstagramToken(owner, null, null, null, this, 0, false)
                : AccountAuthProviderImpl.fetchThreadsToken(owner, null, null, null, this, 0, false);
    }
}
