package com.facebook.react.panelapp;

import app.core.ActivityLookup;
import app.core.BaseModule;
import app.core.ContextOps;
import app.core.CoroutineLauncher;
import app.core.GalleryModuleCoroutine;
import app.core.IoContext;
import app.core.ReactContext2;
import app.core.RootJob;
import app.core.ScopeUtils;
import core.ModuleScope;

import android.content.ServiceConnection;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;
import com.lorletix.vrshell.notifications.INotificationProvider$Stub$Proxy;

/**
 * Dismisses the shell's notifications that point at given media ids; resolves with how many.
 */
@ReactModule(name = "GalleryNotificationModule")
public final class GalleryNotificationModule extends BaseModule implements TurboModule {
    public volatile INotificationProvider$Stub$Proxy notificationProvider;
    public ServiceConnection serviceConnection;
    public final ModuleScope coroutineScope = ContextOps.newScope(IoContext.IO, new RootJob(null));

    public GalleryNotificationModule(ReactContext2 ctx) {
        super(ctx);
    }

    @Override
    public final String getName() {
        return "GalleryNotificationModule";
    }

    @ReactMethod
    public final void dismissNotifications(ReadableArray mediaIds, Promise promise) {
        CoroutineLauncher.launch(new GalleryModuleCoroutine(promise, mediaIds, this, null, 5), coroutineScope);
    }

    @Override
    public final void invalidate() {
        ScopeUtils.cancelScope(coroutineScope);
        ServiceConnection connection = serviceConnection;
        if (connection != null) {
            serviceConnection = null;
            notificationProvider = null;
            ActivityLookup.contextOf(this).unbindService(connection);
        }
    }
}
