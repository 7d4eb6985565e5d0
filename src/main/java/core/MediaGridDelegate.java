package core;

import android.view.View;

import app.core.BaseViewPropertySetter;

import com.facebook.react.uimanager.BaseViewManager;

/**
 * The prop delegate of the gallery's media grid: its props reach the manager's setters.
 */
public class MediaGridDelegate<T extends View, U extends BaseViewManager> extends BaseViewPropertySetter<T, U> {
    public MediaGridDelegate(U manager) {
        super(manager);
    }
}
