package X;

/** Holds the IO dispatcher. */
public final class _0Ka {
    public static final app.core.IoContext A00 = app.core.IoContext.INSTANCE;
}
