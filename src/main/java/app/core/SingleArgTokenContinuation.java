package app.core;

import com.lorletix.auth.libraries.accountauth.AccountAuthProviderImpl;

/**
 * The frame of AccountAuthProviderImpl's getters with one argument: $t 0 fbFamilyOfAppsToken, 1
 * fbSessionId, 2 fbToken, 3 igAccountId, 4 igProfilePicUrl, 5 igUserId, 6 metaAccessToken, 7
 * threadsAccountId, 8 threadsProfilePicUrl, 9 threadsUserId.
 */
public final class SingleArgTokenContinuation extends BaseContinuation {
    public final AccountAuthProviderImpl owner;
    public final int $t;
    public Object result;
    public int label;
    public int requestId;
    public Object firstArg;

    public SingleArgTokenContinuation(AccountAuthProviderImpl owner, Continuation2 completion, int $t) {
        super(completion);
        this.owner = owner;
        this.$t = $t;
    }

    /** Clears the saved argument, stores the request id and sets label 1 before the fetch. */
    public static void prepareResume(SingleArgTokenContinuation state, int requestId) {
        state.firstArg = null;
        state.requestId = requestId;
        state.label = 1;
    }

    /** Stores the result and re-enters the getter of $t, which takes its state from this frame. */
    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        switch ($t) {
            case 0:
                return owner.fbFamilyOfAppsToken(null, this);
            case 1:
                return owner.fbSessionId(null, this);
            case 2:
                return owner.fbToken(null, this);
            case 3:
                return owner.igAccountId(null, this);
            case 4:
                return owner.igProfilePicUrl(null, this);
            case 5:
                return owner.igUserId(null, this);
            case 6:
                return owner.metaAccessToken(null, this);
            case 7:
                return owner.threadsAccountId(null, this);
            case 8:
                return owner.threadsProfilePicUrl(null, this);
            default:
                return owner.threadsUserId(null, this);
        }
    }
}
