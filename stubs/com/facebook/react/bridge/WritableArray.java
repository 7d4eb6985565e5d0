// Stand-in for React Native's WritableArray: a bridge array that can be filled.
package com.facebook.react.bridge;

public interface WritableArray extends ReadableArray {
    void pushString(String value);

    void pushMap(ReadableMap map);
}
