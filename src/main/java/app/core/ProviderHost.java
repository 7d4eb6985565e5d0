package app.core;

/** Holds the scope that its providers are made in. */
public class ProviderHost {
    public final Scope scope;

    public ProviderHost(Scope scope) {
        this.scope = scope;
    }
}
