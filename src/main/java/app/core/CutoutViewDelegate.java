package app.core;

import android.view.View;

import com.facebook.react.uimanager.BaseViewManager;

/** The prop delegate of its view manager; props reach the manager's @ReactProp setters. */
public final class CutoutViewDelegate<T extends View> extends BaseViewPropertySetter<T, BaseViewManager> {
    public CutoutViewDelegate(BaseViewManager manager) {
        super(manager);
    }
}
