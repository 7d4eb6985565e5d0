package app.core;

import android.view.View;

import com.facebook.react.uimanager.BaseViewManager;

/** The prop delegate of its view manager; props reach the manager's @ReactProp setters. */
public final class SimpleViewDelegate<T extends View, U extends BaseViewManager> extends BaseViewPropertySetter<T, U> {
    public SimpleViewDelegate(U manager) {
        super(manager);
    }
}
