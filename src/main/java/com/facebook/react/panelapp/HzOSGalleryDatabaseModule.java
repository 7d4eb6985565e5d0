package com.facebook.react.panelapp;

import app.core.BaseModule;
import app.core.ContextOps;
import app.core.CoroutineLauncher;
import app.core.GalleryModuleCoroutine;
import app.core.IoContext;
import app.core.ReactContext2;
import app.core.RootJob;
import app.core.ScopeUtils;
import core.ModuleScope;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

/**
 * Writes gallery items into the media cache: local captures and items uploaded to the cloud.
 * Each call resolves true once written, false otherwise.
 */
@ReactModule(name = "HzOSGalleryDatabaseModule")
public final class HzOSGalleryDatabaseModule extends BaseModule implements TurboModule {
    public final String tag = "HzOSGalleryDatabaseModule";
    public final ModuleScope coroutineScope = ContextOps.newScope(IoContext.IO, new RootJob(null));

    public HzOSGalleryDatabaseModule(ReactContext2 ctx) {
        super(ctx);
    }

    @Override
    public final String getName() {
        return "HzOSGalleryDatabaseModule";
    }

    @ReactMethod
    public final void insertLocalMedia(ReadableMap item, Promise promise) {
        CoroutineLauncher.launch(new GalleryModuleCoroutine(promise, item, this, null, 6), coroutineScope);
    }

    @ReactMethod
    public final void updateCloudMedia(ReadableMap item, Promise promise) {
        CoroutineLauncher.launch(new GalleryModuleCoroutine(promise, item, this, null, 7), coroutineScope);
    }

    @Override
    public final void invalidate() {
        ScopeUtils.cancelScope(coroutineScope);
    }
}
