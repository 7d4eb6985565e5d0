package app.core;

/**
 * Null checks of parameters and results.
 */
public final class RuntimeHelpers {
    private RuntimeHelpers() {}

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static void requireNonNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /** Fails with the parameter's position when it is null. */
    public static void requireParam(Object value, int index) {
        if (value == null) {
            throw new NullPointerException("Parameter " + index + " must not be null");
        }
    }
}
