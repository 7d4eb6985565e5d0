package app.core;

/**
 * The value that a config gives a player setting.
 */
public final class SettingValue {
}
