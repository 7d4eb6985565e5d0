package app.core;

/**
 * Marks a constructor that fills in default arguments; it is always passed as null.
 */
public final class ConstructorDefaults {

    private ConstructorDefaults() {
    }
}
