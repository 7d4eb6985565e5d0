/*
 * Holds a fixed set of resource file names, built once when the class initializes: each array
 * entry is passed through SetBuilder.addNonNull, and the builder's result is published as
 * ALLOWED_FILE_NAMES.
 */
package app.core;

import java.util.Set;

public abstract class AllowedResourceNames {
    public static final Set<String> ALLOWED_FILE_NAMES;
    /**
     * Source list for the set; a null entry here would make addNonNull throw and fail class
     * initialization.
     */
    private static final String[] ALLOWED_FILE_NAMES_ELEMENTS = {"CometPrefetchableEntryPoints.json", "added_params_map.txt", "ota_info.json", "main.jsbundle", "ProfileAboutQueryConfigs.json", "PromotionsHubQueryConfigs.json", "AdsLWIBoostedLocalAwarenessCreateFlowQueryConfigs.json", "AdsLWIBoostedLocalAwarenessManagementQueryConfigs.json", "AdsLWIBoostedPostCreateFlowQueryConfigs.json", "AdsLWIBoostedPostManagementQueryConfigs.json", "AdsLWIBoostedPurchaseCreateFlowQueryConfigs.json", "AdsLWIBoostedPurchaseManagementQueryConfigs.json", "AdsLWIBoostedWebsiteCreateFlowQueryConfigs.json", "AdsLWIBoostedWebsiteManagementQueryConfigs.json", "MarketplacePlainHomeAppQueryConfigs.json", "MarketplaceHomeQueryConfigs.json", "MarketplaceHomeFeedQueryRendererQueryConfigs.json", "MarketplaceClientCacheInvalidationQueryConfigs.json", "MarketplaceSurfaceHighlightsSurfaceQueryConfigs.json", "ConsentPromptContainerQueryConfigs.json", "SaveDashboardQueryConfigs.json", "ReactMobileConfigMetadata.json", "FBRelayComputedVariablesConfig.json", "react_native_routes.json", "GemstoneHomeSurfaceQueryConfigs.json", "OnPlatformAuthSurfaceQueryConfigs.json", "FBGamingTabHomeSurfaceQueryConfigs.json", "LocalHubLocationSurfaceQueryConfigs.json", "LocalMapSurfaceQueryConfigs.json", "EventsBookmarkSurfaceQueryConfigs.json"};

    static {
        // The builder starts with four slots and grows as names are appended, for example 4 to 7
        // to 11 to 17 to 26 to 40.
        SetBuilder builder = new SetBuilder();
        for (String str : ALLOWED_FILE_NAMES_ELEMENTS) {
            builder.addNonNull(str);
        }
        // Assigned only after every name has been added, so the field is set once, from the
        // complete list.
        ALLOWED_FILE_NAMES = builder.build();
    }
}
