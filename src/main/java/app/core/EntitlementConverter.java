package app.core;

/** Turns library rows into the store details the JavaScript side reads. */
public abstract class EntitlementConverter {
    /** Installed version and status come from the package manager where the package is installed. */
    public static StoreItemDetails fromAppRecord(AppRecord app) {
        StoreItemDetails details = new StoreItemDetails();
        details.packageName = app.packageName;
        details.displayName = app.displayName;
        details.itemId = app.itemId;
        details.images = new StoreImages(app.iconUrl);
        details.category = app.category;
        details.comfortRating = 0;
        details.platform = app.platform;
        details.grantReason = app.grantReason;
        details.entActiveState = app.entActiveState;
        details.updateType = 0;
        details.isTest = app.isTest;
        details.latestVersionCode = app.latestVersionCode;
        details.downloadSizeBytes = app.downloadSizeBytes;
        details.recentActivityMs = app.recentActivityMs;
        details.status = app.status;
        if (app.installed != null) {
            long versionCode = app.installed.getLongVersionCode();
            details.versionCode = versionCode;
            details.hasUpdate = app.latestVersionCode > versionCode;
            // 8 is INSTALLED.
            details.status = 8;
        }
        return details;
    }

    /** The v2 entry's details, or null when the package has no entry. */
    public static StoreItemDetails fromAppInfo(AppInfo2 info, AppEntry entry) {
        return entry != null ? entry.details : null;
    }
}
