package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import core.AuthPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * One app's secure store of account tokens and flags, kept in private preferences under the
 * store's name; the time each token was saved is kept beside it under name + ":time".
 */
public final class AccountTokenCache implements AuthPreferences {
    private final SharedPreferences values;
    private final SharedPreferences times;

    public AccountTokenCache(Context context, String name) {
        this.values = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        this.times = context.getSharedPreferences(name + ":time", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        Object value = values.getAll().get(key);
        return value instanceof String ? (String) value : null;
    }

    public Boolean getBoolean(String key) {
        Object value = values.getAll().get(key);
        return value instanceof Boolean ? (Boolean) value : null;
    }

    public void putString(String key, String value) {
        values.edit().putString(key, value).commit();
    }

    public void putBoolean(String key, boolean value) {
        values.edit().putBoolean(key, value).commit();
    }

    public void remove(String key) {
        values.edit().remove(key).commit();
        times.edit().remove(key).commit();
    }

    public Set<String> getKeys() {
        return new HashSet<>(values.getAll().keySet());
    }

    public String getToken(String key) {
        return getString(key);
    }

    public void removeToken(String key) {
        remove(key);
    }

    @Override
    public String getCachedToken(String key) {
        return getString(key);
    }

    @Override
    public void putCachedToken(String key, String token) {
        values.edit().putString(key, token).commit();
        times.edit().putLong(key, System.currentTimeMillis()).commit();
    }

    @Override
    public void removeCachedToken(String key) {
        remove(key);
    }

    @Override
    public long getCachedTokenExpiry(String key) {
        return times.getLong(key, 0L);
    }

    @Override
    public void setCachedTokenExpiry(String key, long time) {
        times.edit().putLong(key, time).commit();
    }

    @Override
    public long getLong(String key) {
        return getCachedTokenExpiry(key);
    }
}
