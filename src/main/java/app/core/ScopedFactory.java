package app.core;

/** A factory that makes its values in one scope, with the given defaults (InitializerTask kind 8). */
public final class ScopedFactory {
    public final ScopeDefaults defaults;
    public final Scope scope;

    public ScopedFactory(ScopeDefaults defaults, Scope scope) {
        this.defaults = defaults;
        this.scope = scope;
    }
}
