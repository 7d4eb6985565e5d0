package app.core;

/**
 * Holds a label and three spill slots; tag and owner are set once.
 */
public final class ContinuationStateD extends BaseContinuation {
    public int label;
    public Object spillOne;
    public Object spillTwo;
    public Object spillThree;
    public final int tag;
    public final Object owner;

    public ContinuationStateD(Object owner, Continuation2 continuation, int tag) {
        super(continuation);
        this.tag = tag;
        this.owner = owner;
    }

    /** Stores the result in spillTwo, marks label as resumed and re-enters the owner's method. */
    @Override
    public Object invokeSuspend(Object result) {
        spillTwo = result;
        label |= Integer.MIN_VALUE;
        return ((FrameOwner) owner).resume(tag, this);
    }
}
