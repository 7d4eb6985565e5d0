package app.core;

/** A config entry that ConfigFilter tests against a param key. */
public interface ConfigEntry {
    boolean matchesAll();

    boolean matches(ParamKey paramKey, boolean allowFallback);
}
