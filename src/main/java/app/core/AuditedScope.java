/*
 * An allowlist scope that always reports itself enabled at medium priority and passes every
 * constructor argument to AllowlistScope.
 */
package app.core;

public final class AuditedScope extends AllowlistScope {

    @Override
    public final Integer getPriority() {
        return AppConstants.PRIORITY_MEDIUM;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    public AuditedScope(EnforcementPolicy policy, Logger2 logger, SignatureAllowlist allowlist, String name, boolean flag) {
        super(policy, logger, allowlist, name, flag);
    }
}
