/*
 * Value kinds a config parameter can have, with UNKNOWN as the fallback.
 */
package app.core;

public enum ConfigValueType {
    BOOLEAN,
    LONG,
    DOUBLE,
    STRING,
    UNKNOWN;
}
