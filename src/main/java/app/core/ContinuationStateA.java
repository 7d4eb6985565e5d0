/*
 * Suspension state for one coroutine frame: a label, five spill slots for saved values, and a
 * final tag and owner. The caller's continuation goes to BaseContinuation.
 */
package app.core;

public final class ContinuationStateA extends BaseContinuation {
    public int label;
    public Object spillOne;
    public Object spillTwo;
    public Object spillThree;
    public Object spillFour;
    public Object spillFive;
    public final int tag;
    public final Object owner;

    public ContinuationStateA(Object owner, Continuation2 continuation, int tag) {
        super(continuation);
        this.tag = tag;
        this.owner = owner;
    }
}
