package app.core;

/**
 * The bindings a host gets by default: the app's static bindings (StaticBindingFactory).
 */
public final class HostDefaults {
    public static final HostDefaults INSTANCE = new HostDefaults();

    private HostDefaults() {
    }
}
