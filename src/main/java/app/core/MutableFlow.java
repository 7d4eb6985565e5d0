package app.core;

/** A state holder whose current value can be set; readers see the latest value. */
public final class MutableFlow {
    public volatile Object _state$volatile;
}
