// Stand-in for React Native's ReadableType: the kind of a value held in a bridge map or array.
package com.facebook.react.bridge;

public enum ReadableType {
    Null,
    Boolean,
    Number,
    String,
    Map,
    Array;

    /** The kind of a value as the bridge holds it: null, Boolean, Number, String, map or array. */
    static ReadableType of(Object value) {
        if (value == null) return Null;
        if (value instanceof java.lang.Boolean) return Boolean;
        if (value instanceof Number) return Number;
        if (value instanceof java.lang.String) return String;
        if (value instanceof ReadableMap) return Map;
        if (value instanceof ReadableArray) return Array;
        throw new IllegalArgumentException("Not a bridge value: " + value.getClass());
    }
}
