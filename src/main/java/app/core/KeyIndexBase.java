package app.core;

/**
 * A key and the index it stands at.
 */
public abstract class KeyIndexBase {
    public final Comparable key;
    public final Integer index;

    public KeyIndexBase(Comparable key, Integer index) {
        this.key = key;
        this.index = index;
    }
}
