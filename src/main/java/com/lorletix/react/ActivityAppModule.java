/*
 * Bridges panel controls from JavaScript to three activity-side stores: move-to-background, screen
 * capture and control bar. Each store sits in a StoreHolder built from the React context and a
 * factory. A method fetches its store through get(), does nothing when it is null, and otherwise
 * hands it a task object built around that store. The screen-capture methods also run a listener
 * through CaptureRegistry whether or not the store exists. Synchronous methods return frame
 * metadata and a debug setting directly to JavaScript.
 */
package com.lorletix.react;

import app.core.ActivityLookup;
import app.core.AllowCaptureListener;
import app.core.AllowCaptureTask;
import app.core.BaseModule;
import app.core.CaptureRegistry;
import app.core.CollectionFactory;
import app.core.ControlBarStore;
import app.core.ControlBarStoreFactory;
import app.core.DebugConfig2;
import app.core.InhibitCaptureListener;
import app.core.InhibitCaptureTask;
import app.core.MoveStore;
import app.core.MoveToBackgroundStoreFactory;
import app.core.MoveToBackgroundTask;
import app.core.Preconditions2;
import app.core.ReactContext2;
import app.core.ScreenCaptureStore;
import app.core.ScreenCaptureStoreFactory;
import app.core.SetControlBarTask;
import app.core.StoreHolder;

import android.app.Activity;
import android.util.Log;

import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

/**
 * The registered name must stay equal to the string getName returns.
 */
@ReactModule(name = "PanelAppModule")
public final class ActivityAppModule extends BaseModule implements TurboModule {
    /**
     * Assigned only by the single-argument constructor; each holder resolves its store lazily
     * through get().
     */
    public StoreHolder moveToBackgroundStore;
    public StoreHolder screenCaptureStore;
    public StoreHolder controlBarStore;

    @ReactMethod
    public final void setPanelVisible(boolean z) {
        Log.e("PanelAppModule", "setPanelVisible is not implemented");
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public final WritableMap getInputFrameMetaData() {
        return CollectionFactory.newWritableMap();
    }

    @ReactMethod
    public final void resumeDeferredLaunch() {
        Log.e("PanelAppModule", "resumeDeferredLaunch is not implemented");
    }

    /**
     * super.reactContext is asserted non-null with a descriptive message before the three holders
     * are built, and all three share that one context.
     */
    public ActivityAppModule(ReactContext2 reactContext2) {
        super(reactContext2);
        Preconditions2.checkNotNullParameter(reactContext2, 0);
        ReactContext2 reactContext = super.reactContext;
        ActivityLookup.assertNotNull("Tried to get ReactApplicationContext even though NativeModule wasn't instantiated with one", reactContext);
        Preconditions2.requireNonNull(reactContext);
        this.moveToBackgroundStore = new StoreHolder<>(reactContext, MoveToBackgroundStoreFactory.INSTANCE);
        this.screenCaptureStore = new StoreHolder<>(reactContext, ScreenCaptureStoreFactory.INSTANCE);
        this.controlBarStore = new StoreHolder<>(reactContext, ControlBarStoreFactory.INSTANCE);
    }

    /**
     * This overload does not create the store holders.
     */
    public ActivityAppModule(ReactContext2 reactContext2, int i) {
        super(reactContext2);
    }

    @ReactMethod
    public final void onDeeplinkResult(String str, String str2, String str3, String str4) {
        Log.e("PanelAppModule", "onDeeplinkResult is not implemented");
    }

    @ReactMethod
    public final void quit() {
        // A missing activity is logged rather than thrown, so quit is a no-op when no activity is
        // attached.
        Activity activityContext = ActivityLookup.currentActivity(this);
        if (activityContext == null) {
            Log.e("PanelAppModule", "Current activity is null when trying to quit");
        } else {
            activityContext.finish();
        }
    }

    @ReactMethod
    public final void throwNativeError() {
        throw new RuntimeException();
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public final String getOnDemandName() {
        // Read from debug configuration on each call and returned synchronously to JavaScript.
        String onDemandName = DebugConfig2.getString("diagnostics.debug.ondemand_name");
        return onDemandName.length() > 0 ? onDemandName : "";
    }

    @ReactMethod
    public final void moveToBackground() {
        // get() may yield null when no store is available, in which case the request is dropped
        // silently.
        MoveStore moveStore = (MoveStore) this.moveToBackgroundStore.get();
        if (moveStore != null) {
            moveStore.enqueue(new MoveToBackgroundTask(moveStore));
        }
    }

    @ReactMethod
    public final void setLayerScaleDensity(String str, double d) {
        Log.e("PanelAppModule", "setLayerScaleDensity is not implemented");
    }

    @ReactMethod
    public final void setControlBar(String str) {
        Preconditions2.checkNotNullParameter(str, 0);
        ControlBarStore controlBarStore = (ControlBarStore) this.controlBarStore.get();
        if (controlBarStore != null) {
            // The control-bar store takes work through post, while the other stores use enqueue
            // and submit.
            controlBarStore.post(new SetControlBarTask(controlBarStore, str));
        }
    }

    @ReactMethod
    public final void allowScreenCapture() {
        ScreenCaptureStore screenCaptureStore = (ScreenCaptureStore) this.screenCaptureStore.get();
        if (screenCaptureStore != null) {
            screenCaptureStore.submit(new AllowCaptureTask(screenCaptureStore));
        }
        // The registry listener runs even when the store is null, so capture state is signalled
        // both through the store task and through CaptureRegistry.
        CaptureRegistry.execute(new AllowCaptureListener(this));
    }

    @ReactMethod
    public final void inhibitScreenCapture() {
        ScreenCaptureStore screenCaptureStore = (ScreenCaptureStore) this.screenCaptureStore.get();
        if (screenCaptureStore != null) {
            screenCaptureStore.submit(new InhibitCaptureTask(screenCaptureStore));
        }
        // Mirrors allowScreenCapture, with inhibit tasks for both the store and the registry.
        CaptureRegistry.execute(new InhibitCaptureListener(this));
    }

    @ReactMethod
    public final void resizePanel(double d, double d2) {
        Log.e("PanelAppModule", "resizePanel is not implemented");
    }

    @Override
    public final String getName() {
        return "PanelAppModule";
    }
}
