package app.core;

/** A deferred value over an owner; kind selects what it yields. */
public final class ValueProvider {
    public final Object owner;
    public final Object extra;
    public final int kind;

    public ValueProvider(Object owner, Object extra, int kind) {
        this.owner = owner;
        this.extra = extra;
        this.kind = kind;
    }

    /** The deferred value: its owner. */
    public Object get() {
        return owner;
    }
}
