/*
 * Serves fixed request settings to JavaScript as constants. It also keeps one sandbox string that
 * JavaScript can set and later read back through a callback.
 */
package com.facebook.react.panelapp;

import app.core.AccessibilityHelper;
import core.AppContext;
import app.core.BaseModule;
import app.core.CompatUtils;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Map;

@ReactModule(name = "RelayAPIConfig")
public final class RelayAPIConfigModule extends BaseModule implements TurboModule {
    /**
     * Volatile, so a value written by setSandbox on one thread is seen by getSandbox on another.
     */
    private volatile String sandbox = "";

    public RelayAPIConfigModule(AppContext context) {
        super(context);
    }

    public RelayAPIConfigModule(AppContext context, int mode) {
        super(context);
    }

    public final Map<String, Object> getConstants() {
        // A new map is built on each call; retryDelays is a fixed two-element list holding 1000
        // and then 3000.
        AbstractMap<String, Object> constants = CompatUtils.newHashMap();
        constants.put("fetchTimeout", 30000);
        constants.put("retryDelays", Arrays.asList(1000, 3000));
        constants.put("graphURI", "");
        return constants;
    }

    @Override
    public final String getName() {
        return "RelayAPIConfig";
    }

    @ReactMethod
    public final void getSandbox(Callback callback) {
        AccessibilityHelper.resolveCallback(callback, sandbox);
    }

    @ReactMethod
    public final void setSandbox(String sandbox) {
        // Stores the value as given, null included, replacing any earlier one.
        this.sandbox = sandbox;
    }

    public RelayAPIConfigModule(AppContext context, int mode, int flags) {
        super(context);
    }
}
