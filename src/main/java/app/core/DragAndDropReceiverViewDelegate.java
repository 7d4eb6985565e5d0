package app.core;

import android.view.View;

import com.facebook.react.uimanager.BaseViewManager;

/**
 * The name under which the drag-and-drop receiver view manager builds its prop delegate,
 * DragAndDropReceiverViewManager.
 */
public final class DragAndDropReceiverViewDelegate<T extends View, U extends BaseViewManager> extends DragAndDropReceiverViewManager {
    public DragAndDropReceiverViewDelegate(U manager) {
        super(manager);
    }
}
