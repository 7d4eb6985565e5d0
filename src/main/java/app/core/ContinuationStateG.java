package app.core;

/**
 * Holds an index and count pair plus one spill slot; tag and owner are fixed.
 */
public final class ContinuationStateG extends BaseContinuation {
    public int index;
    public int count;
    public Object spillOne;
    public final int tag;
    public final Object owner;

    public ContinuationStateG(Object owner, Continuation2 continuation, int tag) {
        super(continuation);
        this.tag = tag;
        this.owner = owner;
    }

    /** Stores the result in spillOne, marks count as resumed and re-enters the owner's method. */
    @Override
    public Object invokeSuspend(Object result) {
        spillOne = result;
        count |= Integer.MIN_VALUE;
        return ((FrameOwner) owner).resume(tag, this);
    }
}
