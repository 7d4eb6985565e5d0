package app.core;

public final class CoroutineErrors {
    /** Thrown by a state machine resumed at a label it does not have. */
    public static IllegalStateException resumeError() {
        return new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
    }
}
