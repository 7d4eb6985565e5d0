package app.core;

import com.lorletix.auth.libraries.accountauth.AccountAuthProviderImpl;

/**
 * The frame of AccountAuthProviderImpl's getters without arguments: $t 0 fbAccountId, 1
 * fbProfilePicUrl, 2 fbUserId, 3 fbUserName, 4 metaUserId.
 */
public final class NoArgTokenContinuation extends BaseContinuation {
    public final AccountAuthProviderImpl owner;
    public final int $t;
    public Object result;
    public int label;
    public int requestId;

    public NoArgTokenContinuation(AccountAuthProviderImpl owner, Continuation2 completion, int $t) {
        super(completion);
        this.owner = owner;
        this.$t = $t;
    }

    /** Stores the result and re-enters the getter of $t, which takes its state from this frame. */
    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        switch ($t) {
            case 0:
                return owner.fbAccountId(this);
            case 1:
                return owner.fbProfilePicUrl(this);
            case 2:
                return owner.fbUserId(this);
            case 3:
                return owner.fbUserName(this);
            default:
                return owner.metaUserId(this);
        }
    }
}
