package core;

import app.core.BaseViewPropertySetter;

import com.facebook.react.uimanager.BaseViewManager;

/**
 * The prop delegate of the gallery's video trimmer: its props reach the manager's setters.
 */
public final class TrimmerDelegate extends BaseViewPropertySetter {
    public TrimmerDelegate(BaseViewManager manager) {
        super(manager);
    }
}
