// Stand-in for React Native's ReactFeatureFlags: process-wide switches of the React runtime.
package com.facebook.react.config;

public final class ReactFeatureFlags {
    /** Whether views dispatch pointer events to JavaScript. */
    public static boolean dispatchPointerEvents;

    private ReactFeatureFlags() {}
}
