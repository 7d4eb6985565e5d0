// Stand-in for the video player's adaptive bitrate configuration. It holds the player's settings;
// the server-side tuning it would add (gambler config, manifest curves, per-network values) is
// absent, so those answers are the settings' plain values.
package com.facebook.exoplayer.formatevaluator.configuration;

import app.core.RationalGamblerConfig;

import com.facebook.video.heroplayer.setting.AbrSetting;
import com.facebook.video.heroplayer.setting.PlaybackPreferences;

public class AbrContextAwareConfiguration {
    public final AbrSetting abrSetting;
    public final PlaybackPreferences playbackPreferences;
    /** Whether the device is on Wi-Fi now. */
    public boolean onWifi;

    public AbrContextAwareConfiguration(AbrSetting abrSetting, PlaybackPreferences playbackPreferences) {
        this.abrSetting = abrSetting;
        this.playbackPreferences = playbackPreferences;
    }

    /** No server gambler config; callers use their default. */
    public RationalGamblerConfig getRationalGamblerConfig() {
        return null;
    }

    public AbrStallRiskConfig getAbrStallRiskConfig(boolean isAudio, Object networkSignals, Object playbackState) {
        return new AbrStallRiskConfig(abrSetting.stallRiskFactor, false, false);
    }

    public double getSystemicRiskBitrateBoostFactor(boolean isAudio) {
        return abrSetting.systemicRiskBitrateBoostFactor;
    }

    public boolean getSystemicRiskEnableDynamicOtherBitrate(boolean isAudio) {
        return abrSetting.systemicRiskEnableDynamicOtherBitrate;
    }

    public int getSystemicRiskOtherBitrate(boolean isAudio) {
        return abrSetting.systemicRiskOtherBitrate;
    }

    public boolean isOnWifi() {
        return onWifi;
    }

    public boolean enableWifiBasedRewardSidnee() {
        return abrSetting.enableWifiBasedRewardSidnee && onWifi;
    }

    /** No manifest carries a reward curve here. */
    public String tryToGetRewardCurveFromManifest(Object networkSignals) {
        return null;
    }

    /** No configured precision; callers use their default. */
    public Number getRiskRewardRatioPrecisionDigits(boolean isAudio, Object networkSignals) {
        return null;
    }
}
