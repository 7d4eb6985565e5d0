package app.core;

import android.content.Context;
import android.os.Bundle;

import com.facebook.quicklog.QuickPerformanceLogger;
import com.facebook.quicklog.QuickPerformanceLoggerProvider;

import java.util.List;

/**
 * Gives the activity its performance logger: the process's installed logger, or the no-op one
 * when none is installed (as in this build).
 */
public final class PerfLoggerFactory {
    public static final PerfLoggerFactory INSTANCE = new PerfLoggerFactory();

    private PerfLoggerFactory() {
    }

    public final QuickPerformanceLogger build(Context context, Bundle extras, PerfLoggerOptions options, List listeners) {
        return QuickPerformanceLoggerProvider.getQPLInstance();
    }

    /** The loggers this factory gives take no settings; the activity marks its own points. */
    public final void configure(QuickPerformanceLogger logger, long startUptimeMillis, Object tag) {
    }
}
