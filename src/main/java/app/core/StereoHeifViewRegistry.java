package app.core;

import com.facebook.react.uimanager.BaseViewManager;

/**
 * The prop delegate of the stereo HEIF image view: its props reach the manager's setters.
 */
public final class StereoHeifViewRegistry extends BaseViewPropertySetter {
    public StereoHeifViewRegistry(BaseViewManager manager) {
        super(manager);
    }
}
