package app.core;

/** What a CoroutineRunner runs for: the receiver, the kind of call and its value. */
public final class CoroutineArgs {
    public final Object receiver;
    public final int kind;
    public final Object value;

    public CoroutineArgs(Object receiver, int kind, Object value) {
        this.receiver = receiver;
        this.kind = kind;
        this.value = value;
    }
}
