package app.core;

/** The default settings a ScopedFactory makes its values with. */
public final class ScopeDefaults {
    public static final ScopeDefaults INSTANCE = new ScopeDefaults();

    private ScopeDefaults() {
    }
}
