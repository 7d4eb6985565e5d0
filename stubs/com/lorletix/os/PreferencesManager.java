// Stand-in for the headset OS's system preferences client: one process-wide map of values, with
// listeners told when a key they watch changes. Reads give (present, value).
package com.lorletix.os;

import android.util.Pair;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class PreferencesManager {
    public interface PreferencesListener {
        void onConnectionEstablished();

        void onConnectionLost();

        void onChanged(String[] paths);
    }

    private static final Map<String, Object> VALUES = new ConcurrentHashMap<>();
    private static final Map<PreferencesListener, List<String>> LISTENERS = new ConcurrentHashMap<>();

    public Pair<Boolean, Boolean> getBoolean(String key) {
        return read(key, Boolean.class);
    }

    public Pair<Boolean, Integer> getInteger(String key) {
        return read(key, Integer.class);
    }

    public Pair<Boolean, String> getString(String key) {
        return read(key, String.class);
    }

    public void set(String key, boolean value) {
        write(key, value);
    }

    public void set(String key, int value) {
        write(key, value);
    }

    public void set(String key, String value) {
        write(key, value);
    }

    /** Sets the value for the current user; there is one user here. */
    public void setStringCurrent(String key, String value) {
        write(key, value);
    }

    /** Watches keys; the listener is connected at once. */
    public void setListener(PreferencesListener listener, String[] keys) {
        LISTENERS.put(listener, new CopyOnWriteArrayList<>(Arrays.asList(keys)));
        listener.onConnectionEstablished();
    }

    private static <T> Pair<Boolean, T> read(String key, Class<T> type) {
        Object value = VALUES.get(key);
        return type.isInstance(value) ? new Pair<>(true, type.cast(value)) : new Pair<>(false, null);
    }

    private static void write(String key, Object value) {
        Object old = value == null ? VALUES.remove(key) : VALUES.put(key, value);
        if (value == null ? old == null : value.equals(old)) {
            return;
        }
        for (Map.Entry<PreferencesListener, List<String>> entry : LISTENERS.entrySet()) {
            if (entry.getValue().contains(key)) {
                entry.getKey().onChanged(new String[] {key});
            }
        }
    }
}
