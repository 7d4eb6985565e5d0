package app.core;

import com.facebook.react.bridge.Dynamic;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;

/**
 * A prop value handed to a setter that branches on its type.
 */
public final class DynamicValue implements Dynamic {
    public final Object value;

    public DynamicValue(Object value) {
        this.value = value;
    }

    @Override
    public boolean isNull() {
        return value == null;
    }

    @Override
    public ReadableType getType() {
        if (value == null) {
            return ReadableType.Null;
        } else if (value instanceof Boolean) {
            return ReadableType.Boolean;
        } else if (value instanceof Number) {
            return ReadableType.Number;
        } else if (value instanceof String) {
            return ReadableType.String;
        } else if (value instanceof ReadableMap) {
            return ReadableType.Map;
        } else if (value instanceof ReadableArray) {
            return ReadableType.Array;
        }
        throw new IllegalArgumentException("Not a bridge value: " + value.getClass());
    }

    @Override
    public boolean asBoolean() {
        return (Boolean) value;
    }

    @Override
    public double asDouble() {
        return ((Number) value).doubleValue();
    }

    @Override
    public int asInt() {
        return ((Number) value).intValue();
    }

    @Override
    public String asString() {
        return (String) value;
    }

    @Override
    public ReadableMap asMap() {
        return (ReadableMap) value;
    }

    @Override
    public ReadableArray asArray() {
        return (ReadableArray) value;
    }
}
