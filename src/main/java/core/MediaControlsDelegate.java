package core;

import app.core.BaseViewPropertySetter;

import com.facebook.react.uimanager.BaseViewManager;

/**
 * The prop delegate of the gallery's media controls: its props reach the manager's setters.
 */
public final class MediaControlsDelegate extends BaseViewPropertySetter {
    public MediaControlsDelegate(BaseViewManager manager) {
        super(manager);
    }
}
