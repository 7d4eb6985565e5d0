package app.core;

/** A long that a block can read and write after it is captured. */
public final class MutableLong {
    public long value;

    public MutableLong(long value) {
        this.value = value;
    }
}
