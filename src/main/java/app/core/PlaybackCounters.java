package app.core;

/**
 * DASH adaptation settings of one request; the defaults adapt freely.
 */
public final class PlaybackCounters {
    public int minBitrate;
    public int maxBitrate = Integer.MAX_VALUE;

    public PlaybackCounters(int ignored) {}
}
