package X;

/** The suspension marker under another name. */
public interface CoroutineSingletons {
    CoroutineSingletons COROUTINE_SUSPENDED = app.core.CoroutineSingletons.COROUTINE_SUSPENDED;
}
