// Stand-in for React Native's SimpleViewManager: a manager of views without children.
package com.facebook.react.uimanager;

import android.view.View;

import app.core.AppReactContext;

public abstract class SimpleViewManager<T extends View> extends BaseViewManager<T, Object> {
    public SimpleViewManager(AppReactContext reactContext) {
        super(reactContext);
    }
}
