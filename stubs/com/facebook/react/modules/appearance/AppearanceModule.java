// Stand-in for React Native's AppearanceModule: tells JavaScript the system's color scheme and
// emits "appearanceChanged" when it changes.
package com.facebook.react.modules.appearance;

import android.content.Context;
import android.content.res.Configuration;

import app.core.AppReactContext;
import app.core.ContextHolder;

import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.module.annotations.ReactModule;

@ReactModule(name = "Appearance")
public final class AppearanceModule extends ContextHolder {
    private String colorScheme;

    public AppearanceModule(AppReactContext reactContext) {
        super(reactContext);
        colorScheme = colorSchemeOf(reactContext);
    }

    @Override
    public String getName() {
        return "Appearance";
    }

    private static String colorSchemeOf(Context context) {
        int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES ? "dark" : "light";
    }

    public void onConfigurationChanged(Context currentContext) {
        String scheme = colorSchemeOf(currentContext == null ? reactContext : currentContext);
        if (!scheme.equals(colorScheme)) {
            colorScheme = scheme;
            WritableNativeMap event = new WritableNativeMap();
            event.putString("colorScheme", scheme);
            reactContext.emitDeviceEvent("appearanceChanged", event);
        }
    }
}
