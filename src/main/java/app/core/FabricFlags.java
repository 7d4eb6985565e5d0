package app.core;

/**
 * The Fabric feature flags in force; current holds the defaults.
 */
public class FabricFlags {
    public static FabricFlags current = new FabricFlags();

    public boolean enableFabricLogs() {
        return false;
    }
}
