/*
 * Suspension state for one coroutine frame: a label, four spill slots, and a final tag and owner.
 * The parent continuation goes to BaseContinuation.
 */
package app.core;

public final class ContinuationStateB extends BaseContinuation {
    public int label;
    public Object spillOne;
    public Object spillTwo;
    public Object spillThree;
    public Object spillFour;
    public final int tag;
    public final Object owner;

    public ContinuationStateB(Object owner, Continuation2 continuation, int tag) {
        super(continuation);
        this.tag = tag;
        this.owner = owner;
    }
}
