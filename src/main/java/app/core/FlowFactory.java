package app.core;

public final class FlowFactory {
    /** The continuation wrapped by its dispatcher; anything but a compiled lambda is returned as is. */
    public static Continuation2 intercepted(Continuation2 continuation) {
        return continuation instanceof BaseContinuation ? ((BaseContinuation) continuation).intercepted() : continuation;
    }

    /** A fresh run of block with receiver that reports to completion; nothing runs yet. */
    public static Continuation2 createCoroutineUnintercepted(Object receiver, Continuation2 completion, Function2 block) {
        if (block instanceof BaseContinuation) {
            return ((BaseContinuation) block).create(receiver, completion);
        }
        return new BaseContinuation(completion) {
            private boolean started;

            @Override
            public Object invokeSuspend(Object result) {
                FailureChecker.throwOnFailure(result);
                if (started) {
                    return result;
                }
                started = true;
                return block.invoke(receiver, this);
            }
        };
    }

    /** A fresh run of block (a compiled lambda) with receiver that reports to completion. */
    public static Continuation2 combine(Object receiver, Continuation2 completion, Object block) {
        return createCoroutineUnintercepted(receiver, completion, (Function2) block);
    }

    /** The continuation wrapped by its dispatcher; emit starts or resumes it with the value. */
    public static Collector collectorOf(Continuation2 continuation) {
        Continuation2 intercepted = intercepted(continuation);
        return intercepted::resumeWith;
    }

    public interface Collector {
        void emit(Object value);
    }

    public static CancellableContinuationImpl createDelayContinuation(Continuation2 completion) {
        return CancellableContinuationImpl.of(completion);
    }
}
