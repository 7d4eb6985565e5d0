package app.core;

public final class EmptyHolderG {
    /** The int is ignored. */
    public EmptyHolderG(int i) {
    }
}
