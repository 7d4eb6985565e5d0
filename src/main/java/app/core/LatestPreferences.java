/*
 * Reads boolean preferences through the system preferences service and turns any RuntimeException
 * from the read into a failed result instead of letting it escape.
 */
package app.core;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import horizonos.os.preferences.PreferencesManager;

public final class LatestPreferences extends BooleanPreferenceSource<PreferencesManager.PreferencesListener> {
    public final Context context;
    public final PreferencesManager prefsManager;

    public LatestPreferences(Context context) {
        super(0);
        this.context = context;
        // getSystemService can return null; a later read then throws NullPointerException, which
        // the catch in readBoolean turns into a failed result.
        this.prefsManager = context.getSystemService(PreferencesManager.class);
    }

    @Override
    public final Pair<Boolean, Boolean> readBoolean(String key) {
        try {
            // A successful read returns true as the first element and the stored value as the
            // second.
            return ObjectFactories.newPair(AtomicFactory.trueValue(), this.prefsManager.getBoolean(key));
        } catch (RuntimeException e) {
            Log.e("LatestPreferencesManager", "Caught exception", e);
            // A failed read returns (false, null), so callers check the first element before using
            // the second.
            return ObjectFactories.newPair(AccessibilityHelper.falseValue(), null);
        }
    }
}
