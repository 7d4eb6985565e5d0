package app.core;

/** A value at an index of the cell that owns it. */
public final class CellNode {
    public final Object value;
    public final int index;
    public final Object owner;

    public CellNode(Object value, int index, Object owner) {
        this.value = value;
        this.index = index;
        this.owner = owner;
    }
}
