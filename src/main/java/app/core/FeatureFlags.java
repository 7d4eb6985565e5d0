package app.core;

import vros.os.VrosBuild;

/** Features gated by the headset OS version: a feature is on from that OS SDK version on. */
public final class FeatureFlags {
    public static boolean isEnabled(int sdkVersion) {
        return VrosBuild.getSdkVersion() >= sdkVersion;
    }
}
