/*
 * Base for reading a boolean preference by key, returned as a pair of Booleans.
 */
package app.core;

import android.util.Pair;

public abstract class BooleanPreferenceSource<T> {
    public BooleanPreferenceSource() {
    }

    public abstract Pair<Boolean, Boolean> readBoolean(String key);

    public BooleanPreferenceSource(int unused) {
    }
}
