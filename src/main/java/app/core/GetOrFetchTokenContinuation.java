package app.core;

import com.lorletix.auth.libraries.accountauth.AccountAuthUtil;

/** The frame of AccountAuthUtil.getOrFetchToken: its spilled locals, and the re-entry on resume. */
public final class GetOrFetchTokenContinuation extends BaseContinuation {
    public final AccountAuthUtil owner;
    public Object result;
    public int label;
    public Object L$0, L$1, L$2, L$3, L$4, L$5, L$6, L$7, L$8, L$9, L$10, L$11, L$12;
    public boolean Z$0;

    public GetOrFetchTokenContinuation(AccountAuthUtil owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    /** Stores the result and re-enters getOrFetchToken, which takes its state from this frame. */
    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.getOrFetchToken(null, null, null, null, null, null, null, null, null, null, this, null, false);
    }
}
