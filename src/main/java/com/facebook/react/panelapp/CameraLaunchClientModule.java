/*
 * Lets React Native drive a camera navigator. Each bridge method fetches the shared
 * NavigatorHandle, calls one lifecycle step on it and resolves its promise with null: launchCamera
 * resumes, closeCamera pauses, requestToCloseCameraBar stops and destroy destroys.
 */
package com.facebook.react.panelapp;

import app.core.BaseModule;
import app.core.ContextScopedRegistry;
import app.core.NavigatorHandle;
import app.core.ReactContext2;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

@ReactModule(name = "NativeCameraLaunchClient")
public final class CameraLaunchClientModule extends BaseModule implements TurboModule {
    public ReactContext2 mReactContext;
    /**
     * Filled lazily from the registry for the application context; it is volatile so that a handle
     * set under the lock is seen by threads that skip the lock.
     */
    public volatile NavigatorHandle mCameraLauncher;

    public CameraLaunchClientModule(ReactContext2 reactContext) {
        super(reactContext);
        this.mReactContext = reactContext;
    }

    /**
     * The int argument is ignored.
     */
    public CameraLaunchClientModule(ReactContext2 reactContext, int i) {
        super(reactContext);
        this.mReactContext = reactContext;
    }

    private NavigatorHandle getCameraLauncher() {
        // The second null test inside the lock keeps two racing callers from each fetching a
        // navigator.
        if (this.mCameraLauncher == null) {
            synchronized (this) {
                if (this.mCameraLauncher == null) {
                    this.mCameraLauncher = ContextScopedRegistry.INSTANCE.getOrCreateNavigator(this.mReactContext.getApplicationContext());
                }
            }
        }
        return this.mCameraLauncher;
    }

    @ReactMethod
    public final void closeCamera(Promise promise) {
        getCameraLauncher().pause();
        promise.resolve(null);
    }

    @ReactMethod
    public final void destroy(Promise promise) {
        getCameraLauncher().destroy();
        promise.resolve(null);
    }

    @Override
    public final String getName() {
        return "NativeCameraLaunchClient";
    }

    @ReactMethod
    public final void launchCamera(Promise promise) {
        getCameraLauncher().resume();
        promise.resolve(null);
    }

    @ReactMethod
    public final void requestToCloseCameraBar(Promise promise) {
        getCameraLauncher().stop();
        promise.resolve(null);
    }
}
