/*
 * Reads boolean preferences straight from a PreferencesManager it creates and returns the
 * manager's pair unchanged; unlike LatestPreferences, it catches no exceptions.
 */
package app.core;

import android.util.Pair;

import com.lorletix.os.PreferencesManager;

public final class PreferencesBooleanSource extends BooleanPreferenceSource<PreferencesManager.PreferencesListener> {
    public final PreferencesManager preferences;

    public PreferencesBooleanSource() {
        super(0);
        this.preferences = new PreferencesManager();
    }

    @Override
    public final Pair<Boolean, Boolean> readBoolean(String key) {
        return this.preferences.getBoolean(key);
    }
}
