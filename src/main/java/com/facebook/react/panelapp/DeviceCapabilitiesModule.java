/*
 * Answers synchronous React Native queries about the device by asking the package manager whether
 * a named system feature is declared: eye tracking, face tracking or spatial data. Each query
 * fetches the package manager afresh and checks that it is non-null before using it.
 */
package com.facebook.react.panelapp;

import app.core.ActivityLookup;
import app.core.BaseModule;
import app.core.ReactContext2;

import android.content.pm.PackageManager;

import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

@ReactModule(name = "DeviceCapabilitiesModule")
public final class DeviceCapabilitiesModule extends BaseModule implements TurboModule {
    public DeviceCapabilitiesModule(ReactContext2 reactContext) {
        super(reactContext);
    }

    /**
     * The int arguments in this constructor and the three-argument one are ignored.
     */
    public DeviceCapabilitiesModule(ReactContext2 reactContext, int i) {
        super(reactContext);
    }

    @Override
    public final String getName() {
        return "DeviceCapabilitiesModule";
    }

    /**
     * Marked blocking synchronous, so the JavaScript caller gets the boolean directly instead of a
     * promise.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public final boolean isEyeTrackingSupported() {
        PackageManager packageManager = ActivityLookup.getReactContext(this).getPackageManager();
        ActivityLookup.requireNotNull("packageManager cannot be null", packageManager);
        // hasSystemFeature returns false for a feature string that the system does not declare, so
        // an unsupported device yields false rather than an error.
        return packageManager.hasSystemFeature("oculus.hardware.vr.eyetracking");
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public final boolean isFaceTrackingSupported() {
        PackageManager packageManager = ActivityLookup.getReactContext(this).getPackageManager();
        ActivityLookup.requireNotNull("packageManager cannot be null", packageManager);
        return packageManager.hasSystemFeature("oculus.hardware.vr.facetracking");
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public final boolean isSpatialDataSupported() {
        PackageManager packageManager = ActivityLookup.getReactContext(this).getPackageManager();
        ActivityLookup.requireNotNull("packageManager cannot be null", packageManager);
        return packageManager.hasSystemFeature("oculus.software.spatial");
    }

    public DeviceCapabilitiesModule(ReactContext2 reactContext, int i, int j) {
        super(reactContext);
    }
}
