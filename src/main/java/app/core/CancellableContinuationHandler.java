package app.core;

/** The IO dispatcher under the name the static bindings read it by. */
public final class CancellableContinuationHandler {
    public static final IoContext INSTANCE = IoContext.INSTANCE;

    private CancellableContinuationHandler() {
    }
}
