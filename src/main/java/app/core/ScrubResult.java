package app.core;

/**
 * Three values returned together.
 */
public final class ScrubResult<A, B, C> {
    public final A first;
    public final B second;
    public final C third;

    public ScrubResult(A first, B second, C third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
