/*
 * Drag listener for DragAndDropWrapperView. At drag start it accepts the drag only when the
 * wrapper itself started it. On drag end it sends the end event to JavaScript, clears dragStarted
 * and resets the shadow builder. Every other action is declined.
 */
package app.core;

import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;

public final class WrapperDragListener implements View.OnDragListener {
    public final DragAndDropWrapperView wrapper;

    public WrapperDragListener(DragAndDropWrapperView dragAndDropWrapperView) {
        this.wrapper = dragAndDropWrapperView;
    }

    @Override // android.view.View.OnDragListener
    public final boolean onDrag(View view, DragEvent dragEvent) {
        DragAndDropWrapperView dragAndDropWrapperView = this.wrapper;
        Preconditions2.checkNotNull(view);
        Preconditions2.checkNotNull(dragEvent);
        ViewGroup.LayoutParams layoutParams = ContextView.DEFAULT_LAYOUT_PARAMS;
        int action = dragEvent.getAction();
        if (action != 1) {
            if (action == 4) {
                Preconditions2.checkNotNullParameter(view, 0);
                Integer num = AppConstants.DRAG_END;
                DragEventDispatcher.dispatchDragEvent(view, CompatUtils.newWritableMap(), num);
                dragAndDropWrapperView.dragStarted = false;
                dragAndDropWrapperView.shadowBuilder.reset();
            }
            return false;
        }
        // Returning the flag on ACTION_DRAG_STARTED means this wrapper does not track drags that
        // began elsewhere.
        return dragAndDropWrapperView.dragStarted;
    }
}
