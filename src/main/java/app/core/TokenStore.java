package app.core;

import android.app.Application;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Keeps the app's access tokens in a map, by name. */
public final class TokenStore {
    public final Application application;
    public final Object config;
    public final Map<String, String> tokens = new ConcurrentHashMap<>();

    private TokenStore(Application application, Object config) {
        this.application = application;
        this.config = config;
    }

    /** config is the AuthConfig, or a MutableHolder with the logger wrapper. */
    public static TokenStore create(Application application, Object config) {
        return new TokenStore(application, config);
    }
}
