/*
 * Suspension state with a label, two spill slots and a tag. The second constructor fixes tag at 4
 * and never assigns owner, which is why owner cannot be final.
 */
package app.core;

public final class ContinuationStateF extends BaseContinuation {
    public int label;
    public Object spillOne;
    public Object spillTwo;
    public final int tag;
    public Object owner;

    public ContinuationStateF(Object owner, Continuation2 continuation, int tag) {
        super(continuation);
        this.tag = tag;
        this.owner = owner;
    }

    public ContinuationStateF(Continuation2<? super ContinuationStateF> continuation) {
        super((Continuation2) continuation);
        this.tag = 4;
    }
}
