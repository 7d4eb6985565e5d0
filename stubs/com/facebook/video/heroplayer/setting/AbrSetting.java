// Stand-in for HeroPlayer's adaptive bitrate settings (all off or neutral by default).
package com.facebook.video.heroplayer.setting;

public class AbrSetting {
    public boolean usePlaybackCsvqm;
    /** The personalized bitrate bucket, 0 (low) to 3 (high); -1 none. */
    public int personalizedAbrLevel = -1;
    public boolean enableOverallMOSBasedRewardSidnee;
    public boolean enableOverallAudioMOSBasedRewardSidnee;
    public boolean enableCdnDebugHeadersExtended;
    public boolean enableCdnDebugHeadersDecisionDetails;
    public boolean honorDefaultBandwidthWhenNoEstimate;
    public long defaultInitialBitrateWhenNoEstimate;
    public boolean enableWifiBasedRewardSidnee;
    public double stallRiskFactor = 1.0d;
    public double systemicRiskBitrateBoostFactor = 1.0d;
    public boolean systemicRiskEnableDynamicOtherBitrate;
    public int systemicRiskOtherBitrate;
}
