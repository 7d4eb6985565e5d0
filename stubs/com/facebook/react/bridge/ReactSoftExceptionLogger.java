// Stand-in for React Native's ReactSoftExceptionLogger: reports an error that does not stop the
// app.
package com.facebook.react.bridge;

import android.util.Log;

public final class ReactSoftExceptionLogger {
    private ReactSoftExceptionLogger() {}

    /** Logs a soft exception under its category. */
    public static void A00(String category, Throwable cause) {
        Log.e("ReactNative", "Soft exception in " + category, cause);
    }
}
