/*
 * Where a config value came from: cache, service call, default or fetch.
 */
package app.core;

public enum ConfigSource {
    CACHED,
    SERVICE_GET,
    DEFAULT_VALUE,
    SERVICE_FETCH;
}
