package app.core;

import android.content.Context;
import android.content.Intent;
import android.os.Process;

/**
 * Decides which senders may reach a receiver. An enabled scope lets through this app, senders the
 * platform does not name, and senders its allowlist allows; the logger reports the others.
 */
public class EnforcementScope {
    public final EnforcementPolicy policy;
    public final Logger2 logger;
    public final Integer priority;
    public final SignatureAllowlist allowlist;
    public final String name;

    public EnforcementScope(EnforcementPolicy policy, Logger2 logger, Integer priority) {
        this.policy = policy;
        this.logger = logger;
        this.priority = priority;
        this.allowlist = null;
        this.name = null;
    }

    public EnforcementScope(EnforcementPolicy policy, Logger2 logger, SignatureAllowlist allowlist, String name, boolean flag) {
        this.policy = policy;
        this.logger = logger;
        this.priority = AppConstants.PRIORITY_DEFAULT;
        this.allowlist = allowlist;
        this.name = name;
    }

    public Integer getPriority() {
        return priority;
    }

    public boolean isEnabled() {
        return true;
    }

    public final boolean allows(Context context, Intent intent, int senderUid) {
        if (!isEnabled() || senderUid < 0 || senderUid == Process.myUid()) {
            return true;
        }
        if (allowlist != null && allowlist.isUidAllowed(context, senderUid)) {
            return true;
        }
        if (logger != null) {
            logger.logMessage("Blocked " + intent.getAction() + " from uid " + senderUid + " in " + name);
        }
        return false;
    }
}
