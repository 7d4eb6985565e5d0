/*
 * Wraps the preference store handed to the analytics event logger.
 */
package app.core;

public final class AnalyticsStorageHolder {
    public final PreferenceStore storage;

    public AnalyticsStorageHolder(PreferenceStore preferenceStore) {
        this.storage = preferenceStore;
    }
}
