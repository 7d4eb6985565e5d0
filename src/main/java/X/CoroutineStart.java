package X;

import app.core.Continuation2;
import app.core.CoroutineSingletons;
import app.core.CoroutineStarter;
import app.core.ExceptionUtils;
import app.core.Function2;

/** How a builder starts its block. */
public enum CoroutineStart {
    /** Dispatched at once on the coroutine's dispatcher. */
    DEFAULT,
    /** Started only when the job is started or awaited. */
    LAZY,
    /** Like DEFAULT. */
    ATOMIC,
    /** Run on the calling thread until its first suspension. */
    UNDISPATCHED;

    public final void invoke(Function2 block, Object receiver, Continuation2 completion) {
        switch (this) {
            case DEFAULT:
            case ATOMIC:
                CoroutineStarter.startCoroutine(receiver, completion, block);
                break;
            case UNDISPATCHED:
                Object result;
                try {
                    result = block.invoke(receiver, completion);
                } catch (Throwable exception) {
                    result = ExceptionUtils.createFailure(exception);
                }
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    completion.resumeWith(result);
                }
                break;
            default:
                break;
        }
    }
}
