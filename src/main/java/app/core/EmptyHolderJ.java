package app.core;

public final class EmptyHolderJ {
    /** The int is ignored. */
    public EmptyHolderJ(int i) {
    }
}
