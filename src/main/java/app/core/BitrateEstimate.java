package app.core;

/**
 * A bandwidth estimate: the typical bitrate, the bitrate reached at the given confidence (both -1
 * without samples), and the samples it came from.
 */
public final class BitrateEstimate {
    public long bitrate = -1L;
    public long lowerBitrate = -1L;
    public int confidence;
    public Object stats;
}
