package app.core;

import java.text.NumberFormat;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps what the bitrate policy logged for its latest decision: its state, the network flags,
 * each candidate's estimate, the CDN debug headers, and the decision's metrics, labels and
 * details by key.
 */
public final class AbrEventLogger {
    public AbrState state;
    public boolean networkCongested;
    public boolean fwaOrTetheredConnection;
    public String cdnMosHeader;
    public String cdnMosAltHeader;
    /** Per format id: confidence, estimated bitrate, lower bitrate, required and format bitrate. */
    public final Map<String, long[]> estimates = new LinkedHashMap<>();
    public final Map<MetricKey, String> metrics = new EnumMap<>(MetricKey.class);
    public final Map<MetricKey, String> labels = new EnumMap<>(MetricKey.class);
    public final Map<MetricKey, String> details = new EnumMap<>(MetricKey.class);

    public void setState(AbrState state) {
        this.state = state;
    }

    public void setNetworkCongested(boolean networkCongested) {
        this.networkCongested = networkCongested;
    }

    public void setFwaOrTetheredConnection(boolean fwaOrTetheredConnection) {
        this.fwaOrTetheredConnection = fwaOrTetheredConnection;
    }

    public void setCdnMosHeader(String header) {
        cdnMosHeader = header;
    }

    public void setCdnMosAltHeader(String header) {
        cdnMosAltHeader = header;
    }

    public void logEstimate(String formatId, int confidence, long bitrate, long lowerBitrate, long requiredBitrate, int formatBitrate) {
        estimates.put(formatId, new long[] {confidence, bitrate, lowerBitrate, requiredBitrate, formatBitrate});
    }

    public void logDecisionLabel(MetricKey key, String value) {
        labels.put(key, value);
    }

    public void logDecisionDetail(MetricKey key, String value) {
        details.put(key, value);
    }

    public static void logMetric(AbrEventLogger logger, MetricKey key, NumberFormat format, double value) {
        logger.metrics.put(key, format.format(value));
    }
}
