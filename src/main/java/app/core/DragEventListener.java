/*
 * Handles platform drag events for a DragReceiverView and forwards them to JavaScript through
 * DragEventDispatcher. Drag start is filtered by the view's accepted mime type, and location
 * events carry x and y. A drop is turned into a label plus one map per clip item holding its type,
 * text, HTML, URI and intent. The receiver's acceptedMimeType and shouldRequestPermissions, set
 * from props, decide what is accepted and whether drop permissions are requested.
 */
package app.core;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;

public final class DragEventListener implements View.OnDragListener {
    public final DragReceiverView receiver;

    public DragEventListener(DragReceiverView dragReceiverView) {
        this.receiver = dragReceiverView;
    }

    @Override // android.view.View.OnDragListener
    public final boolean onDrag(View view, DragEvent dragEvent) {
        DragReceiverView dragReceiverView = this.receiver;
        Preconditions2.checkNotNull(view);
        Preconditions2.checkNotNull(dragEvent);
        ViewGroup.LayoutParams layoutParams = ContextView.DEFAULT_LAYOUT_PARAMS;
        // Actions follow the DragEvent constants: 1 started, 2 location, 3 drop, 4 ended, 5
        // entered, 6 exited.
        int action = dragEvent.getAction();
        boolean accepted = true;
        Integer eventType;
        WritableNativeMap eventData;
        Integer dataEventType;
        switch (action) {
            case 1: {
                String acceptedMimeType = dragReceiverView.acceptedMimeType;
                // With a mime type set, a drag whose description lacks that type is refused by
                // returning false, and no start event is sent; a null type accepts every drag.
                if (acceptedMimeType != null) {
                    accepted = dragEvent.getClipDescription().hasMimeType(acceptedMimeType);
                    if (!accepted) {
                        return accepted;
                    }
                }
                Preconditions2.checkNotNullParameter(view, 0);
                eventType = AppConstants.DRAG_START;
                break;
            }
            case 2: {
                float x = dragEvent.getX();
                float y = dragEvent.getY();
                // Location events repeat while the drag moves over the view, and the coordinates
                // are relative to the view.
                eventData = Preconditions2.checkParameterAndNewMap(view, 0);
                eventData.putDouble("x", x);
                eventData.putDouble("y", y);
                dataEventType = AppConstants.DRAG_LOCATION;
                DragEventDispatcher.dispatchDragEvent(view, eventData, dataEventType);
                return true;
            }
            case 3: {
                // Permissions are requested before the clip data is read, so content URIs in the
                // dropped items can be opened afterwards. The request is skipped when the context
                // is not a React context wrapper or has no current activity.
                if (dragReceiverView.shouldRequestPermissions) {
                    Context context = dragReceiverView.getContext();
                    if (context instanceof ReactContextWrapper) {
                        ReactContext3 reactContext = (ReactContext3) context;
                        if (reactContext != null) {
                            Activity activity = reactContext.getCurrentActivity();
                            if (activity != null) {
                                activity.requestDragAndDropPermissions(dragEvent);
                            }
                        }
                    }
                }
                ClipData clipData = dragEvent.getClipData();
                Preconditions2.checkNotNullExpressionValue(clipData);
                eventData = Preconditions2.checkParameterAndNewMap(view, 0);
                ClipDescription description = clipData.getDescription();
                CharSequence label;
                String labelText;
                // A missing description or label sends a null label.
                if (description != null && (label = description.getLabel()) != null) {
                    labelText = label.toString();
                } else {
                    labelText = null;
                }
                eventData.putString("label", labelText);
                WritableNativeArray items = ObjectFactories.newWritableNativeArray();
                // Each item's mime type is read from the description at the same index, or its last
                // one when it lists fewer. Unknown types are logged and reported as "unknown" instead
                // of being dropped.
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item itemAt = clipData.getItemAt(i);
                    // For example, with three items and a description listing one type, items 1
                    // and 2 both read index min(i, 0) = 0.
                    String mimeType = clipData.getDescription().getMimeType(Math.min(i, clipData.getDescription().getMimeTypeCount() - 1));
                    WritableNativeMap itemMap = CompatUtils.newWritableMap();
                    Preconditions2.checkNotNull(mimeType);
                    Preconditions2.checkNotNullParameter(mimeType, 0);
                    String type;
                    switch (mimeType) {
                        case "text/uri-list":
                            type = "uri";
                            break;
                        case "text/html":
                            type = "html";
                            break;
                        case "text/vnd.android.intent":
                            type = "intent";
                            break;
                        case "text/plain":
                            type = "text";
                            break;
                        default:
                            Logger3.logWarning("ClipMimeTypeUtils", BooleanUtils.concatToBuilder("Unsupported mime type: ", mimeType).toString());
                            type = "unknown";
                            break;
                    }
                    itemMap.putString("type", type);
                    // Text, HTML, URI and intent are each added only when present, so one item can
                    // carry several of them.
                    CharSequence text = itemAt.getText();
                    if (text != null) {
                        String textValue = text.toString();
                        if (textValue != null) {
                            itemMap.putString("text", textValue);
                        }
                    }
                    String htmlText = itemAt.getHtmlText();
                    if (htmlText != null) {
                        itemMap.putString("html", htmlText);
                    }
                    Uri uri = itemAt.getUri();
                    if (uri != null) {
                        String uriValue = uri.toString();
                        if (uriValue != null) {
                            itemMap.putString("uri", uriValue);
                        }
                    }
                    Intent intent = itemAt.getIntent();
                    if (intent != null) {
                        WritableNativeMap intentMap = CompatUtils.newWritableMap();
                        intentMap.putString("action", intent.getAction());
                        Uri data = intent.getData();
                        // An intent without data reports null for "data".
                        intentMap.putString("data", data != null ? data.toString() : null);
                        itemMap.putMap("intent", intentMap);
                    }
                    items.pushMap(itemMap);
                }
                eventData.putArray("items", items);
                // The drop is sent with AppConstants.CODE_ZERO, and returning true reports the
                // drop as handled.
                dataEventType = AppConstants.CODE_ZERO;
                DragEventDispatcher.dispatchDragEvent(view, eventData, dataEventType);
                return true;
            }
            // Ended, entered and exited each send an empty map through the shared dispatch at the
            // end of the method.
            case 4:
                Preconditions2.checkNotNullParameter(view, 0);
                eventType = AppConstants.DRAG_END;
                break;
            case 5:
                Preconditions2.checkNotNullParameter(view, 0);
                eventType = AppConstants.CODE_ONE;
                break;
            case 6:
                Preconditions2.checkNotNullParameter(view, 0);
                eventType = AppConstants.DRAG_EXIT;
                break;
            default:
                Logger3.logWarning("DragAndDropReceiverView",
                        StringConcat.wrapInt("Unknown action type ", " received by OnDragListener.", action));
                // An unknown action is logged and reported as not handled.
                return false;
        }
        DragEventDispatcher.dispatchDragEvent(view, CompatUtils.newWritableMap(), eventType);
        // accepted is always true here, since a refused start has already returned.
        return accepted;
    }
}
