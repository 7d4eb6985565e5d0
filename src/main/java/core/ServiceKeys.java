package core;

/**
 * The binding ids, as the core package names them (app.core.ServiceKeys).
 */
public final class ServiceKeys extends app.core.ServiceKeys {
    private ServiceKeys() {
    }
}
