package core;

/**
 * The binding ids, as the core package names them (app.core.ServiceKeys).
 */
public final class ServiceKeys extends app.core.ServiceKeys {
    /** The account auth provider, whose Oculus flow gives the stream's credentials. */
    public static final int AUTH_KEY = ACCOUNT_AUTH_PROVIDER;

    private ServiceKeys() {
    }
}
