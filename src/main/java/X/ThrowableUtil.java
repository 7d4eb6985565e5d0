package X;

public final class ThrowableUtil {
    private ThrowableUtil() {}

    /** Records suppressed on error, as a try-with-resources close failure would be. */
    public static void addSuppressed(Throwable error, Throwable suppressed) {
        if (error != suppressed) {
            error.addSuppressed(suppressed);
        }
    }
}
