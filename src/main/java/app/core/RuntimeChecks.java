package app.core;

/** Small runtime checks the generated code calls. */
public final class RuntimeChecks {
    private RuntimeChecks() {}

    public static void requireNonNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /** Blocking calls may run on any thread here; nothing to check. */
    public static void checkThread() {}
}
