package app.core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * The app's activity launchers: allowlisted ones for trusted system panels, and the share handler
 * that starts any app the user picked.
 */
public final class ConfigRegistry {
    private static ConfigRegistry instance;

    // Starts the intent in whichever app handles it
    public final ActivityLauncher shareHandler = (context, intent) -> {
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Log.w("ConfigRegistry", "Cannot start " + intent, e);
            return false;
        }
    };

    public static synchronized void init() {
        if (instance == null) {
            instance = new ConfigRegistry();
        }
    }

    public static void maybeInit() {
        init();
    }

    public static ConfigRegistry instance() {
        init();
        return instance;
    }

    public static ConfigRegistry get() {
        return instance();
    }

    public final AllowlistedLauncher register(SignatureAllowlist allowlist) {
        return new AllowlistedLauncher(allowlist);
    }

    /** Starts the system's own apps (shell, task bar): only those whose signer the default allowlist accepts. */
    public final AllowlistedLauncher activityLauncher() {
        return register(SignatureAllowlists.createDefaultAllowlist());
    }

    /** Starts an app of any signer, as the user asked for it. */
    public final ActivityLauncher thirdPartyLauncher() {
        return shareHandler;
    }

    public final ActivityLauncher getShareHandler() {
        return shareHandler;
    }
}
