/*
 * Tracks whether the device is in managed mode from the integer managed_device preference. The
 * constructor reads the preference once and, only if no value was found, registers a
 * ManagedModeListener so that a later change reruns refreshManagedState on the handler. isManaged
 * is derived from managedDeviceValue through a flag check on each refresh.
 */
package app.core;

import android.content.Context;
import android.content.RestrictionsManager;
import android.os.Handler;
import android.util.Pair;

import com.lorletix.os.PreferencesManager;

public final class ManagedModeController {
    public final Context context;
    public final PreferencesManager preferences;
    public final RestrictionsManager restrictionsManager;
    public boolean isManaged;
    public Integer managedDeviceValue;
    public final Handler handler;

    public ManagedModeController() {
        this.context = ApplicationProvider.get();
        this.preferences = new PreferencesManager();
        Object rest = this.context.getSystemService("restrictions");
        this.restrictionsManager = (RestrictionsManager) rest;
        this.isManaged = false;
        // -1 means no value has been read yet; the constructor's check below depends on this
        // starting value.
        this.managedDeviceValue = -1;
        this.handler = BooleanUtils.newHandler();

        // Must run before the check that follows, which only registers a listener when this read
        // left the value at -1.
        refreshManagedState(this);
        if (managedDeviceValue.intValue() == -1) {
            PreferencesManager.PreferencesListener listener =
                    new ManagedModeListener(this);
            String[] keys = new String[]{"managed_device"};
            preferences.setListener(listener, keys);
        }
    }

    public static void refreshManagedState(ManagedModeController controller) {
        Pair<Boolean, Integer> result = controller.preferences.getInteger("managed_device");
        // When the read finds nothing, the previous value is kept, so managedDeviceValue stays -1
        // until a value is stored.
        if (StringUtils.isPresent(result)) {
            controller.managedDeviceValue = result.second;
        }
        // Recomputed on every refresh, even when the read found nothing.
        controller.isManaged =
                StringUtils.hasFlag(controller.managedDeviceValue.intValue(), 3);
    }
}
