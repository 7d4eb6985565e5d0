// Stand-in for Hermes' code coverage profiler (a native library). It never loads here, so
// coverage stays off.
package com.facebook.jsi.mdcd;

public final class HermesCodeCoverage {
    public static boolean enabled;

    private HermesCodeCoverage() {}

    public static boolean loadNativeIfNeeded() {
        return false;
    }

    public static void enableNative() {}
}
