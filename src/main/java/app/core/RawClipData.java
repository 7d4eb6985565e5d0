/*
 * Holds the clip label and the JS items array exactly as the data prop set them, before
 * DragAndDropWrapperView parses them into ClipData. Equality, hashing and toString cover both
 * fields.
 */
package app.core;

import com.facebook.react.bridge.ReadableArray;

public final class RawClipData extends ValueBase {
    public final ReadableArray items;
    public final String label;

    public RawClipData(String str, ReadableArray readableArray) {
        super(0);
        this.label = str;
        this.items = readableArray;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RawClipData) {
                RawClipData rawClipData = (RawClipData) obj;
                if (!Preconditions2.areEqual(this.label, rawClipData.label) || !Preconditions2.areEqual(this.items, rawClipData.items)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The label's hash is multiplied by 31 before being combined with the items' hash, so two
        // instances that are equal produce the same value.
        return AccessibilityHelper.combineHash(this.items, BooleanUtils.stringHash(this.label) * 31);
    }

    @Override
    public final String toString() {
        return BooleanUtils.appendAndFinish(this.items, CompatUtils.newStringBuilder().append("RawClipData(label=").append(this.label).append(", items="));
    }
}
