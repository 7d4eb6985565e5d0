/*
 * Maps drag-source props from JavaScript onto a DragAndDropWrapperView and checks each value. The
 * shadow scales must be positive, "data" needs an "items" array, and "enabled", "dragFlags" and
 * "freezeInitialView" fall back to defaults when cleared. Rejected values are logged under the
 * DragAndDropWrapperView tag and leave the view's previous value in place. Unknown props go to the
 * base setter.
 */
package app.core;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.BaseViewManager;

public class DragAndDropWrapperViewManager extends BaseViewPropertySetter {
    public DragAndDropWrapperViewManager(BaseViewManager baseViewManager) {
        super(baseViewManager);
    }

    @Override // app.core.BaseViewPropertySetter
    public final void setProperty(View view, Object obj, String str) {
        String str2;
        float unboxFloat;
        switch (str) {
            case "shadowScale":
                // Clearing the prop resets the scale to 1.0; a value of 0 or less is logged and
                // ignored.
                float f = 1.0f;
                if (obj != null) {
                    unboxFloat = AccessibilityHelper.unboxFloat(obj);
                    f = unboxFloat;
                }
                DragAndDropWrapperView dragAndDropWrapperView = (DragAndDropWrapperView) view;
                Preconditions2.checkNotNullParameter(dragAndDropWrapperView, 0);
                if (f <= 0.0f) {
                    str2 = "Cannot set zero or negative shadow scale";
                    Logger3.logWarning("DragAndDropWrapperView", str2);
                    return;
                } else {
                    dragAndDropWrapperView.setShadowScale(f);
                    return;
                }
            case "enabled":
                // true is passed as the default, so dragging stays enabled unless the prop says
                // false.
                boolean readBoolean = BaseViewPropertySetter.readBoolean(obj, true);
                DragAndDropWrapperView dragAndDropWrapperView2 = (DragAndDropWrapperView) view;
                Preconditions2.checkNotNullParameter(dragAndDropWrapperView2, 0);
                dragAndDropWrapperView2.enabled = readBoolean;
                return;
            case "data":
                ReadableMap readableMap = (ReadableMap) obj;
                DragAndDropWrapperView dragAndDropWrapperView3 = (DragAndDropWrapperView) view;
                Preconditions2.checkNotNullParameter(dragAndDropWrapperView3, 0);
                // A null map clears the stored clip data, after which startDrag returns without
                // dragging. A map without "items" is logged and keeps the old data.
                if (readableMap != null) {
                    String string = readableMap.getString("label");
                    ReadableArray array = readableMap.getArray("items");
                    if (array != null) {
                        dragAndDropWrapperView3.setRawClipData(string, array);
                        return;
                    } else {
                        str2 = "Required 'items' array is missing";
                        Logger3.logWarning("DragAndDropWrapperView", str2);
                        return;
                    }
                }
                dragAndDropWrapperView3.rawClipData = null;
                return;
            case "startingShadowScale":
                // Unlike shadowScale, a cleared startingShadowScale becomes 0.0, which the check
                // below rejects, so clearing it only logs a warning and keeps the old value.
                float f2 = 0.0f;
                if (obj != null) {
                    unboxFloat = AccessibilityHelper.unboxFloat(obj);
                    f2 = unboxFloat;
                }
                DragAndDropWrapperView dragAndDropWrapperView4 = (DragAndDropWrapperView) view;
                Preconditions2.checkNotNullParameter(dragAndDropWrapperView4, 0);
                if (f2 <= 0.0f) {
                    str2 = "Cannot set zero or negative shadow startingScale";
                    Logger3.logWarning("DragAndDropWrapperView", str2);
                    return;
                } else {
                    dragAndDropWrapperView4.setStartingShadowScale(f2);
                    return;
                }
            case "dragFlags":
                // The flags are stored unchanged and later passed to startDragAndDrop; 0 is passed
                // as the default for a cleared prop.
                int readInt = BaseViewPropertySetter.readInt(obj, 0);
                DragAndDropWrapperView dragAndDropWrapperView5 = (DragAndDropWrapperView) view;
                Preconditions2.checkNotNullParameter(dragAndDropWrapperView5, 0);
                dragAndDropWrapperView5.flagBitmask = readInt;
                return;
            case "freezeInitialView":
                // false is passed as the default, so clearing the prop unfreezes the initial view.
                boolean readBoolean2 = BaseViewPropertySetter.readBoolean(obj, false);
                DragAndDropWrapperView dragAndDropWrapperView6 = (DragAndDropWrapperView) view;
                Preconditions2.checkNotNullParameter(dragAndDropWrapperView6, 0);
                dragAndDropWrapperView6.setFreezeInitialView(readBoolean2);
                return;
            default:
                super.setProperty(view, obj, str);
                return;
        }
    }
}
