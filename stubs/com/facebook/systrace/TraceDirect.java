// Stand-in for Facebook's TraceDirect (native atrace writer). There is no native library here,
// so checkNative() is false and callers take their Java path.
package com.facebook.systrace;

public final class TraceDirect {
    private TraceDirect() {}

    public static boolean checkNative() {
        return false;
    }

    public static void nativeTraceInstant(String category, String name, char scope) {}

    public static void nativeAsyncTraceCancel(String name, long cookie) {}

    public static void nativeSetDefaultTags(long tags) {}
}
