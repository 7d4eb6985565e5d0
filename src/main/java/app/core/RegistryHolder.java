package app.core;

/**
 * Holds the process's one CallbackRegistry.
 */
public final class RegistryHolder {
    public static final CallbackRegistry INSTANCE = new CallbackRegistry();

    public static CallbackRegistry getInstance() {
        return INSTANCE;
    }
}
