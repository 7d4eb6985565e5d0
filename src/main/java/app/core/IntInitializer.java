package app.core;

/**
 * The value of a lazy platform flag: whether the device's OS is at least the given SDK level
 * (FeatureFlags.isEnabled).
 */
public final class IntInitializer implements Function0<Boolean> {
    public final int sdkVersion;

    public IntInitializer(int sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    @Override
    public Boolean invoke() {
        return FeatureFlags.isEnabled(sdkVersion);
    }
}
