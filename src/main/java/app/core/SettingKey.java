package app.core;

/**
 * The key of a player setting that a config overrides.
 */
public final class SettingKey {
}
