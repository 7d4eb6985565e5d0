package app.core;

/**
 * React Native's experiment flags that the activity reads, at their defaults: the app's config
 * gives none of them.
 */
public final class ExperimentFlags {
    public static final ExperimentFlags accessor = new ExperimentFlags();

    public boolean enableFontScaleChangesUpdatingLayout() {
        return false;
    }

    public boolean skipActivityIdentityAssertionOnHostPause() {
        return false;
    }
}
