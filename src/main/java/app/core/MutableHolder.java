package app.core;

/** A box whose value is set after it is made. */
public final class MutableHolder {
    public Object value;
}
