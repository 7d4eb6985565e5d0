package app.core;

/**
 * A candidate's bitrate, the bitrate it is expected to need once risk is added, and the risk
 * factor and overall multiplier that gave it.
 */
public final class RiskParams {
    public final double bitrate;
    public final double expectedVideoFormatBitrate;
    public final double encodingRisk;
    public final double multiplier;

    public RiskParams(double bitrate, double expectedVideoFormatBitrate, double encodingRisk) {
        this.bitrate = bitrate;
        this.expectedVideoFormatBitrate = expectedVideoFormatBitrate;
        this.encodingRisk = encodingRisk;
        this.multiplier = bitrate > 0.0 ? expectedVideoFormatBitrate / bitrate : 0.0;
    }
}
