/*
 * A drop-target view that installs its own DragEventListener at construction. A null
 * acceptedMimeType accepts drags of any type, and shouldRequestPermissions makes drops request
 * drag-and-drop permissions from the current activity.
 */
package app.core;

import android.content.Context;

public final class DragReceiverView extends ContextView {

    public String acceptedMimeType;

    public boolean shouldRequestPermissions;

    public final boolean getShouldRequestPermissions$arvr_libraries_react_panellib_Components_DragAndDrop_DragAndDrop() {
        return this.shouldRequestPermissions;
    }

    public final void setAcceptedMimeType$arvr_libraries_react_panellib_Components_DragAndDrop_DragAndDrop(String str) {
        this.acceptedMimeType = str;
    }

    public final void setShouldRequestPermissions$arvr_libraries_react_panellib_Components_DragAndDrop_DragAndDrop(boolean z) {
        this.shouldRequestPermissions = z;
    }

    public DragReceiverView(Context context) {
        super(context);
        this.setOnDragListener(new DragEventListener(this));
    }
}
