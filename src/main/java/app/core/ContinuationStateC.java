/*
 * Suspension state for one coroutine frame: index and count ints, three spill slots, and a final
 * tag and owner. The parent continuation goes to BaseContinuation.
 */
package app.core;

public final class ContinuationStateC extends BaseContinuation {
    public int index;
    public int count;
    public Object spillOne;
    public Object spillTwo;
    public Object spillThree;
    public final int tag;
    public final Object owner;

    public ContinuationStateC(Object owner, Continuation2 continuation, int tag) {
        super(continuation);
        this.tag = tag;
        this.owner = owner;
    }
}
