/*
 * Logger2 that logs at error level; plain messages go under one fixed tag, while the throwable
 * variant uses the tag the caller passes.
 */
package app.core;

import android.util.Log;

// Simple logger that writes to logcat
public final class LocalReporter implements Logger2 {
    public LocalReporter() {
    }

    @Override
    public final void logMessage(String message) {
        Log.e("Security-LocalReporter", message);
    }

    @Override
    public final void logMessageWithThrowable(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    public LocalReporter(int unused) {
    }
}
