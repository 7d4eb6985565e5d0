/*
 * Scope group over the given modules; the static reporter and policy are created once when the
 * class loads.
 */
package app.core;

public final class ReportingEnforcementGroupB extends ScopeGroup implements ReportingEnforced {
    public static final LocalReporter reporter = new LocalReporter(0);
    public static final EnforcementPolicy delegatingEnforcement = new EnforcementPolicy(0);

    public ReportingEnforcementGroupB(ScopeModule[] modules) {
        super(modules);
    }
}
