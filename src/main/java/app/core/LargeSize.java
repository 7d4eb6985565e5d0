/*
 * Singleton SizeSpec built from two fixed identifiers; any LargeSize equals any other and all
 * share one constant hash code, so extra instances compare equal to INSTANCE and print as "Large".
 */
package app.core;

public final class LargeSize extends SizeSpec {

    public static final LargeSize INSTANCE = new LargeSize();

    public LargeSize() {
        super(2130969630, 2130969631);
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof LargeSize);
    }

    @Override
    public final int hashCode() {
        return -136488404;
    }

    @Override
    public final String toString() {
        return "Large";
    }
}
