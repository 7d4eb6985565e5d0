package com.lorletix.hzosgallery;

import app.core.CompatUtils;

import X._14d;
import X._1As;

import com.facebook.redex.annotations.IgnoreStringLiterals;

import java.util.AbstractMap;
import java.util.Map;

@IgnoreStringLiterals
public class HzOSGalleryReactPackage$$ReactModuleInfoProvider implements _14d {
    public HzOSGalleryReactPackage$$ReactModuleInfoProvider() {}

    @Override
    public final Map<String, _1As> A8D() {
        AbstractMap reactModuleInfoMap = CompatUtils.newHashMap();
        reactModuleInfoMap.put("AccountAuth", new _1As(
                "AccountAuth",
                false,true,true));
        _1As.A00("NativeCameraLaunchClient", reactModuleInfoMap);
        _1As.A00("ConnectivityStateModule", reactModuleInfoMap);
        _1As.A00("GalleryNotificationModule", reactModuleInfoMap);
        _1As.A00("HzOSMediaSyncModule", reactModuleInfoMap);
        _1As.A00("LocalMediaModule", reactModuleInfoMap);
        _1As.A00("RelayAPIConfig", reactModuleInfoMap);
        _1As.A00("ShareToNativeAppsModule", reactModuleInfoMap);
        _1As.A00("HzOSGalleryDatabaseModule", reactModuleInfoMap);
        _1As.A00("AutoSyncNuxModule", reactModuleInfoMap);
        _1As.A00("VideoTrimmerModule", reactModuleInfoMap);
        _1As.A00("VolumetricWindowModule", reactModuleInfoMap);
        _1As.A00("RequestStream", reactModuleInfoMap);
        _1As.A00("NativeImageCropModule", reactModuleInfoMap);
        return reactModuleInfoMap;
    }

    public HzOSGalleryReactPackage$$ReactModuleInfoProvider(int i) {}
}
