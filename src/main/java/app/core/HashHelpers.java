package app.core;

public final class HashHelpers {
    private HashHelpers() {}

    /** A hash of value mixed with a per-class seed, so equal values of two classes differ. */
    public static int hashWithSeed(Object value, int seed) {
        return seed * 31 + value.hashCode();
    }
}
