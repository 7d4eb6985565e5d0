package app.core;

/**
 * Options of the activity's performance logger; the start uses the defaults.
 */
public final class PerfLoggerOptions {
}
