package app.core;

/**
 * An EnforcementScope that checks senders against an allowlist.
 */
public abstract class AllowlistScope extends EnforcementScope {
    public AllowlistScope(EnforcementPolicy policy, Logger2 logger, SignatureAllowlist allowlist, Integer priority) {
        super(policy, logger, allowlist, null, false);
    }

    public AllowlistScope(EnforcementPolicy policy, Logger2 logger, SignatureAllowlist allowlist, String name, boolean flag) {
        super(policy, logger, allowlist, name, flag);
    }
}
