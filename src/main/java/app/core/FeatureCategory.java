package app.core;

/**
 * Categories of device features; FeatureFlagConstants tracks every one that is not internal to
 * the system.
 */
public enum FeatureCategory {
    SYSTEM,
    INTERNAL,
    VISTA,
    FOOTPRINT,
    ENVIRONMENTS,
    TRACKED_KEYBOARD
}
