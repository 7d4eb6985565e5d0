package app.core;


/** Runs a suspend block with a receiver in the caller's frame; returns its value or the suspension marker. */
public final class SuspendInvoker {
    public static Object run(Continuation2 completion, Object receiver, Object block, boolean undispatched) {
        return ((Function2) block).invoke(receiver, completion);
    }
}
