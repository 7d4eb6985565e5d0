package X;

/** The suspension marker under another name. */
public interface _05V {
    _05V COROUTINE_SUSPENDED = app.core.CoroutineSingletons.COROUTINE_SUSPENDED;
}
