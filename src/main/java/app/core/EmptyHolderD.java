package app.core;

public final class EmptyHolderD {
    /** The ints are ignored. */
    public EmptyHolderD(int i, int j) {
    }
}
