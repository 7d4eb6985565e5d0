/*
 * An enforcement scope that reports itself disabled at low priority and keeps a default allowlist
 * of its own.
 */
package app.core;

public final class UnmanagedScope extends EnforcementScope {
    public final SignatureAllowlist scope;

    public UnmanagedScope(EnforcementPolicy policy, Logger2 logger) {
        super(policy, logger, AppConstants.PRIORITY_DEFAULT);
        // Each instance builds a new allowlist rather than using ScopedEnforcement's cached one.
        SignatureAllowlist allowlist = SignatureAllowlists.createDefaultAllowlist();
        this.scope = allowlist;
    }

    @Override
    public final Integer getPriority() {
        return AppConstants.PRIORITY_LOW;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }
}
