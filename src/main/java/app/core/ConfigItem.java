package app.core;

/** An injected config file of ConfigState. */
public final class ConfigItem {
}
