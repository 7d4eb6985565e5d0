package app.core;

/**
 * The player side of the bitrate policy: the bandwidth it measured, in bits per second, one
 * sample per download.
 */
public interface AbrHost {
    long[] getBandwidthSamples();
}
