/*
 * Records one performance marker for a call site. It takes a QuickPerformanceLogger from the
 * provider, falling back to a second provider field, then starts the marker, annotates package,
 * module, function and a false is_service flag, and ends it.
 */
package app.core;

import android.content.Context;

import com.facebook.quicklog.QuickPerformanceLogger;
import com.facebook.quicklog.QuickPerformanceLoggerProvider;

public abstract class PerfMarkerLogger {
    public static final void logMarker(Context context, String str, String str2) {
        QuickPerformanceLogger quickPerformanceLogger = QuickPerformanceLoggerProvider.A03;
        // The fallback is read only when the first field is null; if both are null, markerStart
        // throws NullPointerException.
        if (quickPerformanceLogger == null) {
            quickPerformanceLogger = QuickPerformanceLoggerProvider.A01;
        }
        quickPerformanceLogger.markerStart(1062934335);
        quickPerformanceLogger.markerAnnotate(1062934335, "package", context.getPackageName());
        quickPerformanceLogger.markerAnnotate(1062934335, "module", str);
        quickPerformanceLogger.markerAnnotate(1062934335, "function", str2);
        quickPerformanceLogger.markerAnnotate(1062934335, "is_service", false);
        quickPerformanceLogger.markerEnd(1062934335, (short) 2);
    }
}
