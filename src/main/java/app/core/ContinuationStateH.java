/*
 * Suspension state with a label, one spill slot, a tag and an owner. The first constructor puts
 * its object in spillOne. The second hands a CoroutineContextHolder to BaseContinuation, stores
 * the block and owner, and uses tag 4. The third only sets tag 7.
 */
package app.core;

public final class ContinuationStateH extends BaseContinuation {
    public int label;
    public final int tag;
    public Object spillOne;
    public Object owner;

    public ContinuationStateH(Object spillOne, Continuation2 continuation, int tag) {
        super(continuation);
        this.tag = tag;
        this.spillOne = spillOne;
    }

    public ContinuationStateH(Object owner, Continuation2 continuation, CoroutineContextHolder coroutineContext, CoroutineBlock block) {
        super(continuation, coroutineContext);
        this.tag = 4;
        this.spillOne = block;
        this.owner = owner;
    }

    public ContinuationStateH(Continuation2<? super ContinuationStateH> continuation) {
        super((Continuation2) continuation);
        this.tag = 7;
    }
}
