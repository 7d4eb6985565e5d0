/*
 * Applies drop-target props from JavaScript to a DragReceiverView. "type" picks the clip mime type
 * the view accepts, and "requestPermissions" sets whether it asks for drag-and-drop permissions on
 * drop. Every other prop falls through to the base setter.
 */
package app.core;

import android.view.View;

import com.facebook.react.uimanager.BaseViewManager;

public class DragAndDropReceiverViewManager extends BaseViewPropertySetter {
    public DragAndDropReceiverViewManager(BaseViewManager baseViewManager) {
        super(baseViewManager);
    }

    @Override // app.core.BaseViewPropertySetter
    public final void setProperty(View view, Object obj, String str) {
        boolean z;
        if (str.equals("type")) {
            // A null prop counts as "all", which leaves acceptedMimeType null so that drags of any
            // type are accepted.
            String str2 = obj == null ? "all" : (String) obj;
            DragReceiverView dragReceiverView = (DragReceiverView) view;
            Preconditions2.checkNotNullParameter(dragReceiverView, 0);
            // Maps the JS drop area type to the accepted clip mime type; "all" accepts any type
            String mimeType;
            if (str2 != null) {
                mimeType = null;
                switch (str2) {
                    case "intent":
                        mimeType = "text/vnd.android.intent";
                        break;
                    case "all":
                        break;
                    case "uri":
                        mimeType = "text/uri-list";
                        break;
                    case "html":
                        mimeType = "text/html";
                        break;
                    case "text":
                        mimeType = "text/plain";
                        break;
                    // An unknown type is logged and also leaves the mime type null, so the view
                    // then behaves as if "all" were set.
                    default:
                        Logger3.logWarning("ClipMimeTypeUtils", BooleanUtils.concatToBuilder("Unsupported JS type: ", str2).toString());
                        break;
                }
            } else {
                mimeType = null;
            }
            dragReceiverView.acceptedMimeType = mimeType;
            return;
        }
        if (!str.equals("requestPermissions")) {
            super.setProperty(view, obj, str);
            return;
        }
        // Clearing the prop (null) turns permission requests off.
        if (obj == null) {
            z = false;
        } else {
            z = AtomicFactory.unboxBoolean(obj);
        }
        DragReceiverView dragReceiverView2 = (DragReceiverView) view;
        Preconditions2.checkNotNullParameter(dragReceiverView2, 0);
        dragReceiverView2.shouldRequestPermissions = z;
    }
}
