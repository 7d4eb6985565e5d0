package app.core;

/**
 * Base scope that passes null for all three EnforcementScope constructor arguments.
 */
public abstract class NullScopeBase extends EnforcementScope {
    protected NullScopeBase() {
        super(null, null, null);
    }
}
