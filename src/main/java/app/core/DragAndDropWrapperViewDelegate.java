package app.core;

import android.view.View;

import com.facebook.react.uimanager.BaseViewManager;

/**
 * The name under which the drag-and-drop wrapper view manager builds its prop delegate,
 * DragAndDropWrapperViewManager.
 */
public final class DragAndDropWrapperViewDelegate<T extends View, U extends BaseViewManager> extends DragAndDropWrapperViewManager {
    public DragAndDropWrapperViewDelegate(U manager) {
        super(manager);
    }
}
