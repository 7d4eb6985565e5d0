package app.core;

/**
 * The hero video feature flag read by its view manager, and the source conversion the utils
 * module shares with the player view.
 */
public final class FeatureFlagKey {
    /** Flag: the view manager's lifecycle adapter starts resumed. */
    public static final int KEY = 0x4857;

    private FeatureFlagKey() {}

    public static VideoSource fromParams(VideoSourceParams params) {
        return HeroVideoConfig.toVideoSource(params);
    }
}
