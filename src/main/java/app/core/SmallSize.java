/*
 * Singleton SizeSpec built from two fixed identifiers; any SmallSize equals any other and all
 * share one constant hash code, so extra instances compare equal to INSTANCE and print as "Small".
 */
package app.core;

public final class SmallSize extends SizeSpec {

    public static final SmallSize INSTANCE = new SmallSize();

    public SmallSize() {
        super(2130969633, 2130969634);
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof SmallSize);
    }

    @Override
    public final int hashCode() {
        return -129682440;
    }

    @Override
    public final String toString() {
        return "Small";
    }
}
