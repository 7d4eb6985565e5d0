package app.core;

/**
 * Marks a lazy value that is not made yet.
 */
public final class UninitializedValue {
    public static final UninitializedValue INSTANCE = new UninitializedValue();

    private UninitializedValue() {}
}
