package app.core;

public final class EmptyHolderH {
    /** The int is ignored. */
    public EmptyHolderH(int i) {
    }
}
