/*
 * Stands in for React Native's StatusBarManager module in this panel app. It reports fixed
 * constants and accepts the usual status bar calls without acting on them. Each setter only logs a
 * warning under the ReactNative tag, so JavaScript calls succeed but change nothing.
 */
package com.facebook.react.panelapp;

import app.core.AccessibilityHelper;
import core.AppContext;
import app.core.BaseModule;
import core.LogHelper;
import core.MapHelper;

import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import java.util.Map;

@ReactModule(name = "StatusBarManager")
public final class PanelAppStatusBarModule extends BaseModule implements TurboModule {
    public PanelAppStatusBarModule(AppContext context) {
        super(context);
    }

    public PanelAppStatusBarModule(AppContext context, int mode) {
        super(context);
    }

    public final Map<String, Object> getConstants() {
        // HEIGHT is taken from AccessibilityHelper on every constants request, while the default
        // background colour is always the string black.
        return MapHelper.of("HEIGHT", AccessibilityHelper.getStatusBarHeight(), "DEFAULT_BACKGROUND_COLOR", "black");
    }

    @Override
    public final String getName() {
        return "StatusBarManager";
    }

    @ReactMethod
    public final void setColor(double color, boolean animated) {
        // Both arguments are ignored and nothing is thrown, so a caller can only tell the call had
        // no effect from the log.
        LogHelper.warn("ReactNative", "PanelAppStatusBarModule does not support setColor");
    }

    @ReactMethod
    public final void setHidden(boolean hidden) {
        LogHelper.warn("ReactNative", "PanelAppStatusBarModule does not support setHidden");
    }

    @ReactMethod
    public final void setStyle(String style) {
        LogHelper.warn("ReactNative", "PanelAppStatusBarModule does not support setStyle");
    }

    @ReactMethod
    public final void setTranslucent(boolean translucent) {
        LogHelper.warn("ReactNative", "PanelAppStatusBarModule does not support setTranslucent");
    }

    public PanelAppStatusBarModule(AppContext context, int mode, int flags) {
        super(context);
    }
}
