package app.core;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.BaseViewManager;

/**
 * The name under which the drag-and-drop wrapper view manager builds its prop delegate,
 * DragAndDropWrapperViewManager; it also routes the wrapper's command.
 */
public final class DragAndDropWrapperViewDelegate<T extends View, U extends BaseViewManager> extends DragAndDropWrapperViewManager {
    public DragAndDropWrapperViewDelegate(U manager) {
        super(manager);
    }

    /** The wrapper's one command, startDrag, starts a drag of its clip data. */
    @Override
    public void setPropertyArray(View view, ReadableArray args, String commandName) {
        if (!commandName.equals("startDrag")) {
            throw new IllegalArgumentException("Unsupported command " + commandName + " received by DragAndDropWrapperViewManager");
        }
        ((DragAndDropWrapperView) view).startDrag();
    }
}
