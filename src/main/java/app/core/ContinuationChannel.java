package app.core;

/** The coroutine a body runs in as a child of its scope's job, with the buffer it hands values through. */
public final class ContinuationChannel extends StandaloneCoroutine<Unit> {
    public final AtomicCounter buffer;

    public ContinuationChannel(CoroutineContextHolder context, AtomicCounter buffer) {
        super(context, true);
        this.buffer = buffer;
    }
}
