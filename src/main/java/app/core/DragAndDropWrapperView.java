/*
 * Starts a drag-and-drop from clip data described in JavaScript. Props store the label and items
 * as RawClipData, plus the flag bitmask, the enabled flag and the shadow settings. startDrag turns
 * the items into a platform ClipData, dispatches a drag start event and calls startDragAndDrop
 * with the shared ScaledDragShadowBuilder. The dragStarted flag is set here and cleared by
 * WrapperDragListener when the drag ends; it makes that listener accept only drags this view
 * started, and it lets shadow changes made mid-drag refresh the live shadow.
 */
package app.core;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

public final class DragAndDropWrapperView extends ContextView {

    /**
     * True from startDrag until WrapperDragListener handles the drag end.
     */
    public boolean dragStarted;
    public RawClipData rawClipData;
    public int flagBitmask;

    public View shadowOverlayView;
    public final ScaledDragShadowBuilder shadowBuilder;
    public boolean enabled;

    /**
     * Builds a single-item ClipData from one JS item map, chosen by its "type": "html" and "text"
     * use the item's text fields, "intent" builds an Intent from the nested action and data, and
     * "uri" wraps the parsed URI. A missing or unknown type, or a missing "intent" map or "uri"
     * string, throws IllegalStateException.
     */
    public static final ClipData parseClipItem(ReadableMap readableMap, String text) {
        ClipData newHtmlText;
        String string = readableMap.getString("type");
        if (string != null) {
            switch (string) {
                case "html":
                    String string2 = readableMap.getString("text");
                    newHtmlText = ClipData.newHtmlText(text, string2, readableMap.getString("html"));
                    Preconditions2.checkNotNull(newHtmlText);
                    return newHtmlText;

                case "intent":
                    ReadableMap map = readableMap.getMap("intent");
                    if (map == null) {
                        throw CompatUtils.newIllegalStateMessage("Missing required property 'intent'");
                    }
                    String action = map.getString("action");
                    String string3 = map.getString("data");
                    // Missing intent data is parsed as the empty string rather than passing null
                    // to the parser.
                    if (string3 == null) {
                        string3 = "";
                    }
                    Uri parse = null;
                    // A failing parse is swallowed and leaves the Uri null, so the intent carries
                    // no data instead of aborting the drag.
                    try {
                        parse = UriParser.parse(string3);
                    } catch (SecurityException | UnsupportedOperationException unused) {
                    }
                    newHtmlText = ClipData.newIntent(text, new Intent(action, parse));
                    Preconditions2.checkNotNull(newHtmlText);
                    return newHtmlText;

                case "text":
                    newHtmlText = ClipData.newPlainText(text, readableMap.getString("text"));
                    Preconditions2.checkNotNull(newHtmlText);
                    return newHtmlText;

                case "uri":
                    String string4 = readableMap.getString("uri");
                    if (string4 == null) {
                        throw CompatUtils.newIllegalStateMessage("Missing required property 'uri'");
                    }
                    Uri parse2 = null;
                    // Same fallback as for intent data: a failing parse yields a raw URI item with
                    // a null Uri.
                    try {
                        parse2 = UriParser.parse(string4);
                    } catch (SecurityException | UnsupportedOperationException unused) {
                    }
                    newHtmlText = ClipData.newRawUri(text, parse2);
                    Preconditions2.checkNotNull(newHtmlText);
                    return newHtmlText;
            }
        }
        throw CompatUtils.newIllegalStateMessage(AtomicFactory.appendCharAndBuild(BooleanUtils.concatToBuilder("Unsupported type '", string), '\''));
    }

    /**
     * Returns null when no data prop is set, and startDrag then does nothing. The first item
     * carries the label and becomes the ClipData; each later item is parsed without a label, and
     * only its first Item is appended. For example, items [text, uri] give a ClipData labelled by
     * the prop whose second item is the URI.
     */
    private final ClipData getParsedClipData() {
        RawClipData rawClipData = this.rawClipData;
        if (rawClipData == null) {
            return null;
        }
        ContentResolver contentResolver = this.getContext().getContentResolver();
        Preconditions2.checkNotNullExpressionValue(contentResolver);
        String string = rawClipData.label;
        ReadableArray readableArray = rawClipData.items;
        Preconditions2.checkNotNullParameter(readableArray, 2);
        // An empty items array fails here, before any drag event is dispatched.
        if (readableArray.size() == 0) {
            throw CompatUtils.newIllegalStateMessage("Items array must have at least one item");
        }
        ReadableMap map = readableArray.getMap(0);
        if (map == null) {
            throw CompatUtils.newIllegalStateMessage("Required value was null.");
        }
        ClipData parseClipItem = DragAndDropWrapperView.parseClipItem(map, string);
        int size = readableArray.size();
        for (int i = 1; i < size; i++) {
            ReadableMap map2 = readableArray.getMap(i);
            if (map2 == null) {
                throw CompatUtils.newIllegalStateMessage("Required value was null.");
            }
            ClipData.Item itemAt = DragAndDropWrapperView.parseClipItem(map2, null).getItemAt(0);
            Preconditions2.checkNotNullExpressionValue(itemAt);
            // The ContentResolver overload of addItem also merges the new item's mime types into
            // the clip description, so a text item plus a URI item reports both types to the
            // receiver.
            parseClipItem.addItem(contentResolver, itemAt);
        }
        return parseClipItem;
    }

    public final int getFlagBitmask$arvr_libraries_react_panellib_Components_DragAndDrop_DragAndDrop() {
        return this.flagBitmask;
    }

    public final View getShadowOverlayView() {
        return this.shadowOverlayView;
    }

    public final void setEnabled$arvr_libraries_react_panellib_Components_DragAndDrop_DragAndDrop(boolean z) {
        this.enabled = z;
    }

    public final void setFlagBitmask$arvr_libraries_react_panellib_Components_DragAndDrop_DragAndDrop(int i) {
        this.flagBitmask = i;
    }

    public final void setFreezeInitialView(boolean z) {
        this.shadowBuilder.freezeInitialView = z;
    }

    public final void setRawClipData(String str, ReadableArray readableArray) {
        Preconditions2.checkNotNullParameter(readableArray, 1);
        this.rawClipData = new RawClipData(str, readableArray);
    }

    /**
     * Setting a new overlay while a drag is running refreshes the live shadow at once.
     */
    public final void setShadowOverlayView(View view) {
        Preconditions2.checkNotNullParameter(view, 0);
        this.shadowOverlayView = view;
        if (this.dragStarted) {
            this.updateDragShadow(this.shadowBuilder);
        }
    }

    public final void setShadowScale(float scale) {
        ScaledDragShadowBuilder builder = this.shadowBuilder;
        // An equal scale is ignored, which avoids a redundant shadow refresh during a drag.
        if (builder.scale != scale) {
            builder.scale = scale;
            if (this.dragStarted) {
                this.updateDragShadow(builder);
            }
        }
    }

    public final void setStartingShadowScale(float scale) {
        this.shadowBuilder.startingScale = scale;
    }

    /**
     * Does nothing when the view is disabled or has no clip data. Errors from parsing bad items
     * propagate as exceptions before the start event is sent.
     */
    public final void startDrag() {
        if (!this.enabled) {
            return;
        }
        ClipData parsedClipData = this.getParsedClipData();
        if (parsedClipData == null) {
            return;
        }
        // The start event is sent and dragStarted is set before startDragAndDrop, so the flag is
        // already true when WrapperDragListener sees the drag start.
        Integer eventType = AppConstants.DRAG_START;
        DragEventDispatcher.dispatchDragEvent(this, CompatUtils.newWritableMap(), eventType);
        this.dragStarted = true;
        this.startDragAndDrop(parsedClipData, this.shadowBuilder, null, this.flagBitmask);
    }

    public DragAndDropWrapperView(Context context) {
        super(context);
        this.shadowBuilder = new ScaledDragShadowBuilder(this, this);
        // Dragging is enabled by default, so a new wrapper can drag as soon as it has data.
        this.enabled = true;
        this.setOnDragListener(new WrapperDragListener(this));
    }
}
