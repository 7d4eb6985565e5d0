// Stand-in for React Native's NativeModule: a named object whose @ReactMethod methods JavaScript
// calls.
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();

    void invalidate();
}
