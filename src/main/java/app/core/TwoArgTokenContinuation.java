package app.core;

import com.lorletix.auth.libraries.accountauth.AccountAuthProviderImpl;

/**
 * The frame of AccountAuthProviderImpl's getters with two arguments: $t 1 igFamilyOfAppsToken, 2
 * igSessionId, 3 igAccessToken, 4 threadsFamilyOfAppsToken, 5 threadsSessionId.
 */
public final class TwoArgTokenContinuation extends BaseContinuation {
    public final AccountAuthProviderImpl owner;
    public final int $t;
    public Object result;
    public int label;
    public int requestId;
    public Object firstArg;
    public Object secondArg;

    public TwoArgTokenContinuation(AccountAuthProviderImpl owner, Continuation2 completion, int $t) {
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
            case 1:
                return owner.igFamilyOfAppsToken(null, null, this);
            case 2:
                return owner.igSessionId(null, null, this);
            case 3:
                return owner.igAccessToken(null, null, this);
            case 4:
                return owner.threadsFamilyOfAppsToken(null, null, this);
            default:
                return owner.threadsSessionId(null, null, this);
        }
    }
}
