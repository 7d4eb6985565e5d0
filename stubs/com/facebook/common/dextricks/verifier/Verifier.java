// Stand-in for Facebook's ART runtime-verification switch (native). It cannot be turned off here.
package com.facebook.common.dextricks.verifier;

public final class Verifier {
    public static Boolean sHasNativeCode;
    public static boolean sTriedDisableRuntimeVerification;
    public static boolean sDisabledRuntimeVerification;

    private Verifier() {}

    public static boolean disableRuntimeVerification_9_plus() {
        return false;
    }
}
