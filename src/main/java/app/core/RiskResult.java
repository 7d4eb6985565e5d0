package app.core;

/**
 * A candidate's stall risk, with the estimate's samples, confidence and bitrate behind it.
 */
public final class RiskResult {
    public final Object stats;
    public final RiskParams params;
    public final double risk;
    public final int confidence;
    public final long bitrate;

    public RiskResult(Object stats, RiskParams params, double risk, int confidence, long bitrate) {
        this.stats = stats;
        this.params = params;
        this.risk = risk;
        this.confidence = confidence;
        this.bitrate = bitrate;
    }
}
