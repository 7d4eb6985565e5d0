/*
 * Suspension state with index, count, two spill slots and a final tag and owner. The owner must be
 * a FrameOwner, because invokeSuspend casts it before re-entering.
 */
package app.core;

public final class ContinuationStateE extends BaseContinuation {
    public int index;
    public int count;
    public Object spillOne;
    public Object spillTwo;
    public final int tag;
    public final Object owner;

    public ContinuationStateE(Object owner, Continuation2 continuation, int tag) {
        super(continuation);
        this.tag = tag;
        this.owner = owner;
    }

    /** Stores the result in spillTwo, marks count as resumed and re-enters the owner's method. */
    @Override
    public Object invokeSuspend(Object result) {
        spillTwo = result;
        count |= Integer.MIN_VALUE;
        return ((FrameOwner) owner).resume(tag, this);
    }

    /**
     * Setting count to 1 also drops the sign bit that invokeSuspend sets; spillOne is cleared and
     * the new index is recorded.
     */
    public static void resetState(ContinuationStateE state, int index) {
        state.count = 1;
        state.spillOne = null;
        state.index = index;
    }
}
