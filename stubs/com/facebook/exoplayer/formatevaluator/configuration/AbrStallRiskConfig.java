// Stand-in for the video player's stall risk settings for one format choice.
package com.facebook.exoplayer.formatevaluator.configuration;

public class AbrStallRiskConfig {
    public final double riskFactor;
    public final boolean isNetworkCongested;
    public final boolean isFwaOrTetheredConnection;

    public AbrStallRiskConfig(double riskFactor, boolean isNetworkCongested, boolean isFwaOrTetheredConnection) {
        this.riskFactor = riskFactor;
        this.isNetworkCongested = isNetworkCongested;
        this.isFwaOrTetheredConnection = isFwaOrTetheredConnection;
    }
}
