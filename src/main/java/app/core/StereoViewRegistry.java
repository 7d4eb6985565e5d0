package app.core;

import com.facebook.react.uimanager.BaseViewManager;

/**
 * The prop delegate of the stereo view: its props reach the manager's setters.
 */
public final class StereoViewRegistry extends BaseViewPropertySetter {
    public StereoViewRegistry(BaseViewManager manager) {
        super(manager);
    }
}
