// Stand-in for React Native's BaseViewManager: a view manager with the common view props.
package com.facebook.react.uimanager;

import android.view.View;

import app.core.AppReactContext;

import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseViewManager<T extends View, C> extends ViewManager<T, C> {
    public BaseViewManager(AppReactContext reactContext) {
        super(reactContext);
    }

    @ReactProp(name = "backgroundColor", customType = "Color")
    public void setBackgroundColor(T view, int backgroundColor) {
        view.setBackgroundColor(backgroundColor);
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        return new HashMap<>();
    }
}
