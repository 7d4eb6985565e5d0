package app.core;

public final class EmptyHolderC {
    /** The int is ignored. */
    public EmptyHolderC(int i) {
    }
}
