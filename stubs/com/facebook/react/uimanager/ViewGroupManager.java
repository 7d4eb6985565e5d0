// Stand-in for React Native's ViewGroupManager: a manager of views that hold child views.
package com.facebook.react.uimanager;

import android.view.View;

import app.core.AppReactContext;

public abstract class ViewGroupManager<T extends View> extends BaseViewManager<T, Object> {
    public ViewGroupManager(AppReactContext reactContext, int flags) {
        super(reactContext);
    }
}
