package app.core;

/**
 * React Native's feature flags as the app's config gives them; handed to
 * ReactNativeFeatureFlagsCxxInterop.override once a process.
 */
public final class FeatureFlagOverride {
    public final ConfigProvider config;

    public FeatureFlagOverride(ConfigProvider config) {
        this.config = config;
    }
}
