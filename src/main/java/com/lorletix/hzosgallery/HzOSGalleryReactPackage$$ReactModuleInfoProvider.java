/*
 * Builds the map of React Native module descriptions that the gallery package reports. One entry,
 * AccountAuth, is constructed directly with its three flags. Thirteen more module names are
 * registered through ReactModuleInfo.addTurboModule into the same map, which getReactModuleInfos
 * then returns.
 */
package com.lorletix.hzosgallery;

import app.core.CompatUtils;

import com.facebook.react.module.model.ReactModuleInfo;
import com.facebook.react.module.model.ReactModuleInfoProvider;
import com.facebook.redex.annotations.IgnoreStringLiterals;

import java.util.AbstractMap;
import java.util.Map;

@IgnoreStringLiterals
public class HzOSGalleryReactPackage$$ReactModuleInfoProvider implements ReactModuleInfoProvider {
    public HzOSGalleryReactPackage$$ReactModuleInfoProvider() {}

    @Override
    public final Map<String, ReactModuleInfo> getReactModuleInfos() {
        AbstractMap reactModuleInfoMap = CompatUtils.newHashMap();
        // AccountAuth is the only entry built by hand here. It is keyed by the same name it
        // carries, and its three flags go straight to the ReactModuleInfo constructor.
        reactModuleInfoMap.put("AccountAuth", new ReactModuleInfo(
                "AccountAuth",
                false,true,true));
        // Each remaining name is added through addTurboModule with this same map as its target, so
        // all thirteen end up in the one map returned below alongside AccountAuth.
        ReactModuleInfo.addTurboModule("NativeCameraLaunchClient", reactModuleInfoMap);
        ReactModuleInfo.addTurboModule("ConnectivityStateModule", reactModuleInfoMap);
        ReactModuleInfo.addTurboModule("GalleryNotificationModule", reactModuleInfoMap);
        ReactModuleInfo.addTurboModule("HzOSMediaSyncModule", reactModuleInfoMap);
        ReactModuleInfo.addTurboModule("LocalMediaModule", reactModuleInfoMap);
        ReactModuleInfo.addTurboModule("RelayAPIConfig", reactModuleInfoMap);
        ReactModuleInfo.addTurboModule("ShareToNativeAppsModule", reactModuleInfoMap);
        ReactModuleInfo.addTurboModule("HzOSGalleryDatabaseModule", reactModuleInfoMap);
        ReactModuleInfo.addTurboModule("AutoSyncNuxModule", reactModuleInfoMap);
        ReactModuleInfo.addTurboModule("VideoTrimmerModule", reactModuleInfoMap);
        ReactModuleInfo.addTurboModule("VolumetricWindowModule", reactModuleInfoMap);
        ReactModuleInfo.addTurboModule("RequestStream", reactModuleInfoMap);
        ReactModuleInfo.addTurboModule("NativeImageCropModule", reactModuleInfoMap);
        return reactModuleInfoMap;
    }

    public HzOSGalleryReactPackage$$ReactModuleInfoProvider(int i) {}
}
