package app.core;

/**
 * The error thrown where a switch over all enum ordinals meets one it does not know.
 */
public final class UnreachableFactory {
    private UnreachableFactory() {}

    public static RuntimeException create() {
        return new IllegalStateException("unreachable enum ordinal");
    }
}
