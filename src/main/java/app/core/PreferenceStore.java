package app.core;

import android.content.Context;
import android.content.SharedPreferences;

/** The analytics logger's private preferences. */
public final class PreferenceStore {
    public final SharedPreferences preferences;

    public PreferenceStore(Context context) {
        this.preferences = context.getSharedPreferences("analytics", Context.MODE_PRIVATE);
    }
}
