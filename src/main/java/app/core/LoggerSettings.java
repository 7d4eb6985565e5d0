package app.core;

/** Settings of the shared analytics logger; flags 0 is the default. */
public final class LoggerSettings {
    public final int flags;

    public LoggerSettings(int flags) {
        this.flags = flags;
    }
}
