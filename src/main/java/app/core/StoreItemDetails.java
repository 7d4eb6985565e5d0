/*
 * Holds one store item's install, entitlement, trial and size data and turns it into a React
 * Native WritableNativeMap. toWritableMap copies the fields in a fixed sequence. Primitive fields
 * are always written. Seven Integer code fields are translated to upper-case names through switch
 * tables. images is nested as its own map. The boxed optional fields and hiddenSurfaces are
 * written only when non-null. So every Integer code field and images must be set before
 * conversion, while the other boxed fields may stay null.
 */
package app.core;

import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;

import java.util.Iterator;
import java.util.List;

/**
 * Every field is public and non-final, and no constructor sets any of them, so an instance starts
 * with zeros, false and nulls until it is assigned.
 */
public final class StoreItemDetails implements WritableMapProvider {
    public double apkFullSizeBytes;
    public String applicationGroupingId;
    /**
     * category, comfortRating, entActiveState, grantReason, platform, status and updateType are
     * numeric codes that toWritableMap unboxes with intValue(). Leaving any of them null throws
     * NullPointerException during conversion.
     */
    public Integer category;
    public Integer comfortRating;
    public String displayName;
    /**
     * Byte counts and version codes are primitive doubles and are always written with putDouble,
     * so an unset one appears as 0 rather than being left out.
     */
    public double downloadSizeBytes;
    public double downloadedSizeBytes;
    public Integer entActiveState;
    public Integer grantReason;
    public boolean hasUpdate;
    public List<String> hiddenSurfaces;
    public String itemId;
    /**
     * images has no null check in toWritableMap. The map returned by its own toWritableMap is
     * nested under the images key.
     */
    public StoreImages images;
    public boolean isConcept;
    public String isDemoOf;
    public boolean isTest;
    public boolean isUnseen;
    public double latestVersionCode;
    public double minimalContentDownloadSizeBytes;
    public String packageName;
    public Integer platform;
    public double recentActivityMs;
    public Integer status;
    public Boolean trialStarted;
    public double versionCode;
    public Integer updateType;
    /**
     * From isLaunchable down, the boxed Boolean, Double and String fields are optional, and
     * toWritableMap leaves their keys out entirely when they are null. trialStarted, declared
     * above, behaves the same way.
     */
    public Boolean isLaunchable;
    public Double launchTargetBytes;
    public Boolean isCancelable;
    public Boolean isUninstallRestricted;
    public String achievementApiNameThatEndsTheTrial;
    public Double allowedPlayTimeSecs;
    public Double totalActivitySecs;
    public Boolean isTrialAchievementUnlocked;
    public Double currentTrialActivitySecs;

    /**
     * Neither constructor assigns anything, and the int argument of the second is ignored.
     */
    public StoreItemDetails() {
    }

    public StoreItemDetails(int unused) {
    }

    /**
     * Keys mostly match field names, except itemId, which is written as id. The code fields are
     * written as names rather than numbers.
     */
    @Override
    public final WritableNativeMap toWritableMap() {
        // If a null code field or a null images throws partway through, the partly filled map is
        // simply discarded. No field of this object is changed by the conversion.
        WritableNativeMap map = CompatUtils.newWritableMap();
        map.putDouble("apkFullSizeBytes", this.apkFullSizeBytes);
        map.putString("applicationGroupingId", this.applicationGroupingId);

        String category = null;
        // Category codes 1 to 13 map to names that ascend alphabetically. 0, or any unlisted code
        // such as -1 or 14, falls to default and yields APPS.
        switch (this.category.intValue()) {
            case 1:
                category = "CONCEPTS";
                break;
            case 2:
                category = "EARLY_ACCESS";
                break;
            case 3:
                category = "ENTERTAINMENT";
                break;
            case 4:
                category = "ENVIRONMENTS";
                break;
            case 5:
                category = "ENVIRONMENT_CUSTOMIZATION";
                break;
            case 6:
                category = "FOOTPRINT";
                break;
            case 7:
                category = "GALLERY";
                break;
            case 8:
                category = "GAMES";
                break;
            case 9:
                category = "INTERNAL";
                break;
            case 10:
                category = "SYSTEM";
                break;
            case 11:
                category = "TRACKED_KEYBOARD";
                break;
            case 12:
                category = "UNKNOWN";
                break;
            case 13:
                category = "VISTA";
                break;
            default:
                // default also covers code 0, so an item whose category was set to 0 is reported
                // as APPS.
                category = "APPS";
                break;
        }
        map.putString("category", category);

        String comfortRating = null;
        // Comfort rating 0, or any code outside 1 to 5, gives COMFORTABLE_FOR_ALL. For example, 2
        // gives COMFORTABLE_FOR_MOST.
        switch (this.comfortRating.intValue()) {
            case 1:
                comfortRating = "COMFORTABLE_FOR_FEW";
                break;
            case 2:
                comfortRating = "COMFORTABLE_FOR_MOST";
                break;
            case 3:
                comfortRating = "COMFORTABLE_FOR_SOME";
                break;
            case 4:
                comfortRating = "NOT_RATED";
                break;
            case 5:
                comfortRating = "UNKNOWN";
                break;
            default:
                comfortRating = "COMFORTABLE_FOR_ALL";
                break;
        }
        map.putString("comfortRating", comfortRating);

        map.putString("displayName", this.displayName);
        map.putDouble("downloadedSizeBytes", this.downloadedSizeBytes);
        map.putDouble("downloadSizeBytes", this.downloadSizeBytes);

        String entActiveState = null;
        // The active-state default is EXPIRED, so 0, 6 and any negative code are all reported as
        // EXPIRED rather than as UNKNOWN, which is code 5.
        switch (this.entActiveState.intValue()) {
            case 1:
                entActiveState = "EXPIRING";
                break;
            case 2:
                entActiveState = "PERMANENT";
                break;
            case 3:
                entActiveState = "REMOVED";
                break;
            case 4:
                entActiveState = "SCHEDULED";
                break;
            case 5:
                entActiveState = "UNKNOWN";
                break;
            default:
                entActiveState = "EXPIRED";
                break;
        }
        map.putString("entActiveState", entActiveState);

        String grantReason = null;
        // Grant reasons cover codes 1 to 33, and 0 or anything else becomes
        // ADDITIONAL_ENTITLEMENT_GRANT. For example, 31 gives TRIAL_OFFER, while 34 falls to the
        // default.
        switch (this.grantReason.intValue()) {
            case 1:
                grantReason = "ADMIN_OFFER";
                break;
            case 2:
                grantReason = "APP_MIGRATION";
                break;
            case 3:
                grantReason = "BUNDLE_OFFER";
                break;
            case 4:
                grantReason = "CSR";
                break;
            case 5:
                grantReason = "DEVELOPER";
                break;
            case 6:
                grantReason = "ENTERPRISE";
                break;
            case 7:
                grantReason = "EXTENSION_CONSUMED";
                break;
            case 8:
                grantReason = "F2P_IAP_MIGRATION";
                break;
            case 9:
                grantReason = "FREE_OFFER";
                break;
            case 10:
                grantReason = "GIFT";
                break;
            case 11:
                grantReason = "INTERN";
                break;
            case 12:
                grantReason = "NUX";
                break;
            case 13:
                grantReason = "NUX_BUNDLE";
                break;
            case 14:
                grantReason = "OCULUS_EMPLOYEE_OFFER";
                break;
            case 15:
                grantReason = "OCULUS_KEYS";
                break;
            case 16:
                grantReason = "PAID_OFFER";
                break;
            case 17:
                grantReason = "PLATFORM_SUBSCRIPTION";
                break;
            case 18:
                grantReason = "PLATFORM_SUBSCRIPTION_CATALOG";
                break;
            case 19:
                grantReason = "PREORDER";
                break;
            case 20:
                grantReason = "PRESS_OFFER";
                break;
            case 21:
                grantReason = "QUEST_PASS";
                break;
            case 22:
                grantReason = "RELEASE_CHANNEL_OFFER";
                break;
            case 23:
                grantReason = "RELEASE_CHANNEL_PERMANENT";
                break;
            case 24:
                grantReason = "RETAIL_DEMO";
                break;
            case 25:
                grantReason = "SAMSUNG_IMEI_PROMOTION";
                break;
            case 26:
                grantReason = "SHARED_ON_DEVICE";
                break;
            case 27:
                grantReason = "SHARED_VIA_FAMILY_GROUP";
                break;
            case 28:
                grantReason = "STORE_WIDE_OFFER";
                break;
            case 29:
                grantReason = "TEST_USER";
                break;
            case 30:
                grantReason = "THREE_DOF_UPGRADE";
                break;
            case 31:
                grantReason = "TRIAL_OFFER";
                break;
            case 32:
                grantReason = "UNKNOWN";
                break;
            case 33:
                grantReason = "XBUY";
                break;
            default:
                grantReason = "ADDITIONAL_ENTITLEMENT_GRANT";
                break;
        }
        map.putString("grantReason", grantReason);

        map.putBoolean("hasUpdate", this.hasUpdate);
        // The itemId field is published under the key id.
        map.putString("id", this.itemId);
        // images is dereferenced without a check, so a null images field throws
        // NullPointerException here, after the earlier keys have already been put.
        map.putMap("images", this.images.toWritableMap());
        map.putBoolean("isConcept", this.isConcept);
        map.putString("isDemoOf", this.isDemoOf);
        map.putBoolean("isTest", this.isTest);
        map.putBoolean("isUnseen", this.isUnseen);
        map.putDouble("latestVersionCode", this.latestVersionCode);
        map.putDouble("minimalContentDownloadSizeBytes", this.minimalContentDownloadSizeBytes);
        map.putString("packageName", this.packageName);

        String platform = null;
        // Platform 0, or any code outside 1 to 3, becomes ANDROID. Code 3 is the explicit UNKNOWN.
        switch (this.platform.intValue()) {
            case 1:
                platform = "ANDROID_6DOF";
                break;
            case 2:
                platform = "ANDROID_XROS";
                break;
            case 3:
                platform = "UNKNOWN";
                break;
            default:
                platform = "ANDROID";
                break;
        }
        map.putString("platform", platform);

        map.putDouble("recentActivityMs", this.recentActivityMs);

        String status = null;
        // Status codes 1 to 15 are listed. 0 and every unlisted code report CORRUPTED, so an
        // out-of-range status shows up as a corrupted item rather than as UNKNOWN, which is code
        // 15.
        switch (this.status.intValue()) {
            case 1:
                status = "DOWNLOADING";
                break;
            case 2:
                status = "DOWNLOADING_AND_LAUNCHABLE";
                break;
            case 3:
                status = "DOWNLOAD_QUEUED";
                break;
            case 4:
                status = "ENTITLED";
                break;
            case 5:
                status = "INCOMPATIBLE";
                break;
            case 6:
                status = "INCOMPLETE_AND_LAUNCHABLE";
                break;
            case 7:
                status = "INCOMPLETE_REQUIRED_UPDATE";
                break;
            case 8:
                status = "INSTALLED";
                break;
            case 9:
                status = "INSTALLING";
                break;
            case 10:
                status = "INSTALL_AVAILABLE";
                break;
            case 11:
                status = "INSTALL_QUEUED";
                break;
            case 12:
                status = "NOT_ENTITLED";
                break;
            case 13:
                status = "RUNNING";
                break;
            case 14:
                status = "UNINSTALLING";
                break;
            case 15:
                status = "UNKNOWN";
                break;
            default:
                status = "CORRUPTED";
                break;
        }
        map.putString("status", status);

        map.putDouble("versionCode", this.versionCode);

        String updateType = null;
        // Update type 0, or any unlisted code, becomes FULL. Code 3 maps to UNSET.
        switch (this.updateType.intValue()) {
            case 1:
                updateType = "IN_PLACE_UPDATE";
                break;
            case 2:
                updateType = "PATCH";
                break;
            case 3:
                updateType = "UNSET";
                break;
            default:
                updateType = "FULL";
                break;
        }
        map.putString("updateType", updateType);

        // Each optional field is copied to a local, tested, and written only when non-null, so the
        // receiving side sees a missing key rather than an explicit null.
        Boolean isLaunchable = this.isLaunchable;
        if (isLaunchable != null) {
            map.putBoolean("isLaunchable", isLaunchable.booleanValue());
        }

        Double launchTargetBytes = this.launchTargetBytes;
        if (launchTargetBytes != null) {
            // The optional Double fields go through StringUtils.putNumber with the map, the
            // unboxed value and the key, instead of the putDouble calls used for the primitive
            // fields.
            StringUtils.putNumber(map, launchTargetBytes.doubleValue(), "launchTargetBytes");
        }

        Boolean isCancelable = this.isCancelable;
        if (isCancelable != null) {
            map.putBoolean("isCancelable", isCancelable.booleanValue());
        }

        List<String> hiddenSurfaces = this.hiddenSurfaces;
        // A null list skips the array entirely, while an empty list still writes an empty array
        // under hiddenSurfaces.
        if (hiddenSurfaces != null) {
            WritableNativeArray array = ObjectFactories.newWritableArray();
            Iterator<String> iterator = hiddenSurfaces.iterator();
            while (iterator.hasNext()) {
                // Elements are pushed in the list's iteration order, and each one is taken from
                // the iterator by AtomicFactory.nextString.
                array.pushString(AtomicFactory.nextString(iterator));
            }
            map.putArray("hiddenSurfaces", array);
        }

        Boolean isUninstallRestricted = this.isUninstallRestricted;
        if (isUninstallRestricted != null) {
            map.putBoolean("isUninstallRestricted", isUninstallRestricted.booleanValue());
        }

        String achievementApiNameThatEndsTheTrial = this.achievementApiNameThatEndsTheTrial;
        if (achievementApiNameThatEndsTheTrial != null) {
            map.putString("achievementApiNameThatEndsTheTrial", achievementApiNameThatEndsTheTrial);
        }

        Double allowedPlayTimeSecs = this.allowedPlayTimeSecs;
        if (allowedPlayTimeSecs != null) {
            StringUtils.putNumber(map, allowedPlayTimeSecs.doubleValue(), "allowedPlayTimeSecs");
        }

        Double totalActivitySecs = this.totalActivitySecs;
        if (totalActivitySecs != null) {
            StringUtils.putNumber(map, totalActivitySecs.doubleValue(), "totalActivitySecs");
        }

        Boolean isTrialAchievementUnlocked = this.isTrialAchievementUnlocked;
        if (isTrialAchievementUnlocked != null) {
            map.putBoolean("isTrialAchievementUnlocked", isTrialAchievementUnlocked.booleanValue());
        }

        Double currentTrialActivitySecs = this.currentTrialActivitySecs;
        if (currentTrialActivitySecs != null) {
            StringUtils.putNumber(map, currentTrialActivitySecs.doubleValue(), "currentTrialActivitySecs");
        }

        // trialStarted is written last even though it is declared among the earlier fields.
        // Lookups in the map are by key, so this order has no effect on readers.
        Boolean trialStarted = this.trialStarted;
        if (trialStarted != null) {
            map.putBoolean("trialStarted", trialStarted.booleanValue());
        }

        return map;
    }
}
