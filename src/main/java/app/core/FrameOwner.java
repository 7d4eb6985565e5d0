package app.core;

/**
 * The owner of a shared frame (ContinuationStateD, E, G): resume re-enters the owner's method
 * that tag names, which takes its state from the frame.
 */
public interface FrameOwner {
    Object resume(int tag, BaseContinuation frame);
}
