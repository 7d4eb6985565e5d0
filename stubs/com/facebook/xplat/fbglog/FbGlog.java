// Stand-in for Facebook's glog bridge (native logging level); keeps the level it is given.
package com.facebook.xplat.fbglog;

public final class FbGlog {
    public static int logLevel;

    private FbGlog() {}

    public static void setLogLevel(int level) {
        logLevel = level;
    }
}
