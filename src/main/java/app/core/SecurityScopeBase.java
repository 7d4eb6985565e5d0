/*
 * Gives each subclass instance a DefaultScope at default priority, built from one
 * EnforcementPolicy and one LocalReporter that all instances share.
 */
package app.core;

// Base class for security scopes that use reporting enforcement
public abstract class SecurityScopeBase extends ScopeOwner implements ReportingEnforced {
    public static final EnforcementCompanion Companion;
    public static final LocalReporter reporter = new LocalReporter(0);
    public static final EnforcementPolicy sDelegatingEnforcement;

    static {
        EnforcementCompanion companion = new EnforcementCompanion(0);
        Companion = companion;
        EnforcementPolicy policy = new EnforcementPolicy(0);
        sDelegatingEnforcement = policy;
    }

    public SecurityScopeBase() {
        super();
        EnforcementPolicy policy = sDelegatingEnforcement;
        LocalReporter logger = reporter;
        Integer priority = AppConstants.PRIORITY_DEFAULT;
        // The inherited scope is assigned only after ScopeOwner's constructor has finished.
        scope = new DefaultScope(policy, logger, priority);
    }
}
