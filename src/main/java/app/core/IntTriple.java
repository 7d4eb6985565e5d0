/*
 * Immutable triple of ints assigned once in the constructor; equality and hashing stay Object's
 * identity-based defaults.
 */
package app.core;

public final class IntTriple {

    public final int first;
    public final int second;
    public final int third;

    public IntTriple(final int first, final int second, final int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
