package X;

/** Holds the empty context. */
public final class EmptyContext {
    public static final app.core.EmptyContext EMPTY = app.core.EmptyContext.INSTANCE;
}
