package app.core;

/**
 * Switches of the player's session logger; logging stays off unless mEnabled is set.
 */
public final class EventCounters {
    public boolean mEnabled;
    public String mNotAllowedProviders = "";
    public boolean mFixLeakInPlayerListener = true;
    public boolean mDebugEventEnabled;
    public boolean mEnableResetEvent = true;
    public final Gen gen = new Gen();

    /** Generated switches of the asynchronous logger. */
    public static final class Gen {
        public boolean enable_async_logger_proxy;
        public boolean enable_async_session_logger_init;
    }
}
