package com.lorletix.hzosgallery;

import app.core.AppReactPackage;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.module.model.ReactModuleInfoProvider;
import com.facebook.react.panelapp.AutoSyncNuxModule;
import com.facebook.react.panelapp.CameraLaunchClientModule;
import com.facebook.react.panelapp.GalleryNotificationModule;
import com.facebook.react.panelapp.HzOSGalleryDatabaseModule;
import com.facebook.react.panelapp.HzOSMediaSyncModule;
import com.facebook.react.panelapp.ImageCropModule;
import com.facebook.react.panelapp.LocalMediaModule;
import com.facebook.react.panelapp.RelayAPIConfigModule;
import com.facebook.react.panelapp.ShareToNativeAppsModule;
import com.facebook.react.panelapp.VideoTrimmerModule;
import com.facebook.react.panelapp.VolumetricWindowModule;
import com.facebook.react.panelapp.requeststream.RequestStream;
import com.lorletix.react.AccountAuthModule;

import core.AppContext;

/**
 * The gallery's native modules, created by the names that its module-info provider lists.
 */
public class HzOSGalleryReactPackage implements AppReactPackage {
    public HzOSGalleryReactPackage() {}

    @Override
    public NativeModule getModule(String name, AppContext reactContext) {
        switch (name) {
            case "AccountAuth":
                // The primary constructor: its one-argument form leaves the provider unset.
                return new AccountAuthModule(reactContext, false, false);
            case "NativeCameraLaunchClient":
                return new CameraLaunchClientModule(reactContext);
            case "GalleryNotificationModule":
                return new GalleryNotificationModule(reactContext);
            case "HzOSMediaSyncModule":
                return new HzOSMediaSyncModule(reactContext);
            case "LocalMediaModule":
                return new LocalMediaModule(reactContext);
            case "RelayAPIConfig":
                return new RelayAPIConfigModule(reactContext);
            case "ShareToNativeAppsModule":
                return new ShareToNativeAppsModule(reactContext);
            case "HzOSGalleryDatabaseModule":
                return new HzOSGalleryDatabaseModule(reactContext);
            case "AutoSyncNuxModule":
                return new AutoSyncNuxModule(reactContext);
            case "VideoTrimmerModule":
                return new VideoTrimmerModule(reactContext);
            case "VolumetricWindowModule":
                return new VolumetricWindowModule(reactContext);
            case "RequestStream":
                return new RequestStream(reactContext);
            case "NativeImageCropModule":
                return new ImageCropModule(reactContext);
            default:
                // Listed names without a module class (ConnectivityStateModule) give none.
                return null;
        }
    }

    @Override
    public ReactModuleInfoProvider getReactModuleInfoProvider() {
        return new HzOSGalleryReactPackage$$ReactModuleInfoProvider();
    }
}
