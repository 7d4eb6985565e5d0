package core;

/** The suspension marker under another name. */
public interface SuspendState {
    SuspendState COROUTINE_SUSPENDED = app.core.CoroutineSingletons.COROUTINE_SUSPENDED;
}
