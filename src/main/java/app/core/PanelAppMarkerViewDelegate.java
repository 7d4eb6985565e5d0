package app.core;

import android.view.View;

import com.facebook.react.uimanager.BaseViewManager;

/** The prop delegate of its view manager; props reach the manager's @ReactProp setters. */
public final class PanelAppMarkerViewDelegate<T extends View> extends BaseViewPropertySetter<T, BaseViewManager> {
    public PanelAppMarkerViewDelegate(BaseViewManager manager) {
        super(manager);
    }
}
