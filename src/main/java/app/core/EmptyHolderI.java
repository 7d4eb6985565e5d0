package app.core;

public final class EmptyHolderI {
    /** The int is ignored. */
    public EmptyHolderI(int i) {
    }
}
