package app.core;

import com.facebook.exoplayer.formatevaluator.configuration.AbrContextAwareConfiguration;

import java.util.Arrays;

/**
 * Format helpers of the bitrate policy.
 */
public final class FormatUtils {
    private FormatUtils() {
    }

    /** An audio representation's id names it as audio. */
    public static boolean isAudio(VideoFormat format) {
        return format.fieldName != null && format.fieldName.toLowerCase(java.util.Locale.ROOT).contains("audio");
    }

    /**
     * Estimates the bandwidth from the host's samples: the median, and the bitrate that the given
     * percentage of samples reach. Without samples both are -1.
     */
    public static BitrateEstimate estimateBitrate(AbrHost host, AbrContextAwareConfiguration config, int maxBufferMs, int confidence, long requiredBits) {
        BitrateEstimate estimate = new BitrateEstimate();
        estimate.confidence = confidence;
        long[] samples = host.getBandwidthSamples();
        if (samples == null || samples.length == 0) {
            return estimate;
        }
        long[] sorted = samples.clone();
        Arrays.sort(sorted);
        estimate.bitrate = sorted[sorted.length / 2];
        int lowerIndex = (int) ((sorted.length - 1) * (100 - confidence) / 100L);
        estimate.lowerBitrate = sorted[lowerIndex];
        estimate.stats = samples;
        return estimate;
    }
}
