package app.core;

/**
 * Fails a cast to a Kotlin collection type that the value does not have.
 */
public final class TypeCastHelper {
    private TypeCastHelper() {}

    public static void throwCastException(String kotlinType, Object value) {
        throw new ClassCastException(value.getClass().getName() + " cannot be cast to " + kotlinType);
    }
}
