package core;

import app.core.TokenCache;

import java.util.Set;

/** A token store whose keys can be listed and whose save times can be read by key. */
public interface AuthPreferences extends TokenCache {
    long getLong(String key);

    Set<String> getKeys();
}
