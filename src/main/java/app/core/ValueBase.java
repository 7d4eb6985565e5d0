package app.core;

/**
 * Base of the app's plain value classes. The int names no state: every value passes 0.
 */
public abstract class ValueBase {

    public ValueBase(int unused) {
    }
}
