/*
 * Exposes to React Native the media auto-sync NUX state of the share panel, kept as a string under
 * one preference key. shouldSkipAutoSyncNux reads that key, and isEligibleForNux rules out an
 * account whose device-owner admin runs on the system user. updateOptInState moves the stored
 * state forward from the user's answer and records that answer under media_sync_enabled. Each call
 * makes its own PreferencesManager, so the stored preferences are the only state shared between
 * calls.
 */
package com.facebook.react.panelapp;

import app.core.AppConstants;
import app.core.AtomicFactory;
import app.core.BaseModule;
import app.core.BooleanUtils;
import app.core.CompatUtils;
import app.core.FeatureFlagConstants;
import app.core.ActivityLookup;
import app.core.Logger;
import app.core.NullChecks;
import app.core.Preconditions2;
import app.core.ReactContext2;
import app.core.StringUtils;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.os.UserManager;
import android.util.Log;
import android.util.Pair;

import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;
import com.lorletix.os.PreferencesManager;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentMap;

@ReactModule(name = "AutoSyncNuxModule")
public final class AutoSyncNuxModule extends BaseModule implements TurboModule {
    public AutoSyncNuxModule(ReactContext2 reactContext) {
        super(reactContext);
    }

    /**
     * The int argument is ignored; this builds the same module as the one-argument constructor.
     */
    public AutoSyncNuxModule(ReactContext2 reactContext, int i) {
        super(reactContext);
    }

    @Override
    public final String getName() {
        return "AutoSyncNuxModule";
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public final boolean shouldSkipAutoSyncNux() {
        Pair autoSyncNuxPref = new PreferencesManager().getString("share_panel_media_auto_sync_nux_state");
        // Returns false only when the key holds exactly SHOW_OPT_OUT_NUX; a missing value or any
        // other state, such as COMPLETE, returns true.
        return !StringUtils.hasValue(autoSyncNuxPref) || !"SHOW_OPT_OUT_NUX".equals(autoSyncNuxPref.second);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public final boolean isEligibleForNux() {
        ConcurrentMap<String, Object> values = FeatureFlagConstants.featureCache;
        ReactContext2 reactContext = ActivityLookup.getReactContext(this);
        // Fails early when the restrictions service is absent, although that service is not used
        // further.
        NullChecks.checkNotNull(AtomicFactory.systemService(reactContext, "restrictions"));
        UserManager userManager = (UserManager) AtomicFactory.systemService(reactContext, "user");
        boolean isMmaAccount = false;
        if (userManager == null) {
            Logger.log("MMAControls", "isMMAAccount: Cannot initialize without UserManager");
        } else {
            DevicePolicyManager devicePolicyManager = (DevicePolicyManager) reactContext.getSystemService("device_policy");
            List<ComponentName> activeAdmins = devicePolicyManager.getActiveAdmins();
            if (activeAdmins != null) {
                // The loop stops at the first admin that is a device-owner app; if none is, the
                // method returns true at once.
                Iterator<ComponentName> iterator = activeAdmins.iterator();
                // An active admin that owns the device on the system user marks a managed account
                do {
                    if (!iterator.hasNext()) {
                        return !isMmaAccount;
                    }
                } while (!devicePolicyManager.isDeviceOwnerApp(iterator.next().getPackageName()));
                // When a device owner is found but this is not the system user, isMmaAccount stays
                // false and the method still returns true.
                if (userManager.isSystemUser()) {
                    isMmaAccount = true;
                }
            }
        }
        return !isMmaAccount;
    }

    @ReactMethod
    public final void updateOptInState(boolean z) {
        PreferencesManager prefsManager = new PreferencesManager();
        Pair autoSyncNuxPref = prefsManager.getString("share_panel_media_auto_sync_nux_state");
        // Both current and next state default to NUX_NEVER_SEEN, which is what an unset preference
        // leaves in place.
        Number currentState = AppConstants.NUX_NEVER_SEEN;
        Number nextState = currentState;
        String nextStateName = "NEVER_SEEN";
        String storedState = "NEVER_SEEN";
        if (StringUtils.hasValue(autoSyncNuxPref)) {
            Object second = autoSyncNuxPref.second;
            Preconditions2.checkNotNull(second);
            storedState = (String) second;
        }
        try {
            // Maps the stored name to its constant; an unrecognized name is rejected, and an
            // IllegalArgumentException from that is logged below, leaving currentState at
            // NUX_NEVER_SEEN.
            if (storedState.equals("UNKNOWN")) {
                currentState = AppConstants.NUX_UNKNOWN;
            } else if (storedState.equals("SHOW_OPT_OUT_NUX")) {
                currentState = AppConstants.NUX_SHOW_OPT_OUT;
            } else if (!storedState.equals("NEVER_SEEN")) {
                if (storedState.equals("SEEN_NOT_ENABLE")) {
                    currentState = AppConstants.NUX_SEEN_NOT_ENABLE;
                } else {
                    if (!storedState.equals("COMPLETE")) {
                        throw CompatUtils.newIllegalArgumentMessage(storedState);
                    }
                    currentState = AppConstants.NUX_COMPLETE;
                }
            }
        } catch (IllegalArgumentException e) {
            Log.e("AutoSyncNuxUtil",
                    BooleanUtils.joinStrings("Unable to parse correct value for pref key: ", "share_panel_media_auto_sync_nux_state")
                    .toString(), e);
        }
        // Moves the stored state forward according to the user's choice
        int stateValue = currentState.intValue();
        // Transitions by numeric value: 2 goes to NUX_SEEN_NOT_ENABLE when z is false and to
        // NUX_COMPLETE when it is true, 3 or 4 go to NUX_COMPLETE, and any other value leaves
        // nextState at NUX_NEVER_SEEN.
        if (stateValue != 2) {
            if (stateValue == 3 || stateValue == 4) {
                nextState = AppConstants.NUX_COMPLETE;
            }
        } else if (!z) {
            nextState = AppConstants.NUX_SEEN_NOT_ENABLE;
        } else {
            nextState = AppConstants.NUX_COMPLETE;
        }
        // Turns the next state back into its stored name by value: 2 keeps NEVER_SEEN, 3 gives
        // SEEN_NOT_ENABLE, and every other value gives COMPLETE.
        switch (nextState.intValue()) {
            case 2:
                break;
            case 3:
                nextStateName = "SEEN_NOT_ENABLE";
                break;
            default:
                nextStateName = "COMPLETE";
                break;
        }
        prefsManager.setStringCurrent("share_panel_media_auto_sync_nux_state", nextStateName);
        // The opt-in flag is stored on every call, even when the state name does not change.
        prefsManager.set("media_sync_enabled", BooleanUtils.toBoolean(z ? 1 : 0));
    }

    /**
     * Both int arguments are ignored.
     */
    public AutoSyncNuxModule(ReactContext2 reactContext, int i, int j) {
        super(reactContext);
    }
}
