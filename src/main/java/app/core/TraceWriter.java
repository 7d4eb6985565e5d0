package app.core;

/**
 * Writes a trace line to the trace marker file.
 */
public final class TraceWriter {
    private TraceWriter() {
    }

    public static void write(TraceEvent event) {
        AccessibilityHelper.writeEvent(event);
    }
}
