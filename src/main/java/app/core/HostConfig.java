package app.core;

/**
 * What a dependency-injection host is made of: its default bindings (none for a bare config) and
 * its scope.
 */
public final class HostConfig {
    public final HostDefaults defaults;
    public final HolderBase scope;

    public HostConfig(HostDefaults defaults, HolderBase scope) {
        this.defaults = defaults;
        this.scope = scope;
    }
}
