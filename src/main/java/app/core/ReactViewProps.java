package app.core;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;

/**
 * The props of one view as JavaScript sent them.
 */
public final class ReactViewProps {
    public final ReadableMap backingMap;

    public ReactViewProps(ReadableMap backingMap) {
        this.backingMap = backingMap;
    }

    /** The prop as a plain value: null, Boolean, Double, String, ReadableMap or ReadableArray. */
    public Object getValue(String name) {
        ReadableType type = backingMap.getType(name);
        switch (type) {
            case Null:
                return null;
            case Boolean:
                return backingMap.getBoolean(name);
            case Number:
                return backingMap.getDouble(name);
            case String:
                return backingMap.getString(name);
            case Map:
                return backingMap.getMap(name);
            default:
                return backingMap.getArray(name);
        }
    }
}
