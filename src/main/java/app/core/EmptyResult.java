package app.core;

/**
 * The shared result of a function that returns nothing.
 */
public final class EmptyResult {
    public static final Object INSTANCE = Unit.INSTANCE;

    private EmptyResult() {}
}
