package app.core;

import com.facebook.react.uimanager.BaseViewManager;

/**
 * The prop delegate of the blur view: its props reach the manager's setters.
 */
public final class BlurViewRegistryAdapter extends BaseViewPropertySetter {
    public BlurViewRegistryAdapter(BaseViewManager manager) {
        super(manager);
    }
}
