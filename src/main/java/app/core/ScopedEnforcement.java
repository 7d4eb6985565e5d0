/*
 * An allowlist scope that is always enabled at high priority and also offers one process-wide
 * default allowlist, cached through a weak reference.
 */
package app.core;

import java.lang.ref.WeakReference;

public final class ScopedEnforcement extends AllowlistScope {

    /**
     * Held weakly, so the shared allowlist can be collected once nothing else holds it and is then
     * rebuilt on the next request.
     */
    public static WeakReference<SignatureAllowlist> cachedScope;

    static {
        cachedScope = ObjectFactories.newWeakReference(null);
    }

    /**
     * Synchronized so callers never rebuild the allowlist at the same time; the local variable
     * keeps it strongly reachable until it is returned.
     */
    public static synchronized SignatureAllowlist getSharedScope() {
        SignatureAllowlist scope = cachedScope.get();
        if (scope == null) {
            scope = SignatureAllowlists.createDefaultAllowlist();
            cachedScope = ObjectFactories.newWeakReference(scope);
        }
        return scope;
    }

    @Override
    public final Integer getPriority() {
        return AppConstants.PRIORITY_HIGH;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    public ScopedEnforcement(EnforcementPolicy policy, Logger2 logger, SignatureAllowlist allowlist, Integer priority) {
        super(policy, logger, allowlist, priority);
    }

    public ScopedEnforcement(EnforcementPolicy policy, Logger2 logger, SignatureAllowlist allowlist, String name, boolean flag) {
        super(policy, logger, allowlist, name, flag);
    }
}
