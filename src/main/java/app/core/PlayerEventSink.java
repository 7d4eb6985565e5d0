package app.core;

/**
 * Where a player config's events go; DEFAULT is the shared one.
 */
public final class PlayerEventSink {
    public static final PlayerEventSink DEFAULT = new PlayerEventSink();
}
