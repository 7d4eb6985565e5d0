package core;

import app.core.BaseContinuation;
import app.core.Continuation2;

import com.lorletix.auth.libraries.accountauth.OculusAccountAuthProvider;

/** The frame of OculusAccountAuthProvider.fetchToken (typeTag 1). */
public final class FetchTokenContinuation extends BaseContinuation {
    public final OculusAccountAuthProvider owner;
    public final int typeTag;
    public Object result;
    public int label;
    public int index;

    public FetchTokenContinuation(OculusAccountAuthProvider owner, Continuation2 completion, int typeTag) {
        super(completion);
        this.owner = owner;
        this.typeTag = typeTag;
    }

    /** Stores the result and re-enters fetchToken, which takes its state from this frame. */
    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return OculusAccountAuthProvider.fetchToken(owner, null, this, index);
    }
}
