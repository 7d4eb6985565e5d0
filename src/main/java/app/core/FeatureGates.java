package app.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Named feature gates, kept in the app's "feature_gates" preferences; a gate never set is off.
 */
public final class FeatureGates {
    public final SharedPreferences preferences;

    private FeatureGates(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static FeatureGates get(Context context) {
        return new FeatureGates(context.getSharedPreferences("feature_gates", Context.MODE_PRIVATE));
    }

    public final boolean isEnabled(String gate) {
        return preferences.getBoolean(gate, false);
    }
}
