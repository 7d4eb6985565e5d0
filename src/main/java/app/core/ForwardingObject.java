package app.core;

/** Base of the collections that forward their calls to a delegate. */
public abstract class ForwardingObject {
    public ForwardingObject(int unused) {
    }
}
