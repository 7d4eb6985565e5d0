package app.core;

import java.io.FileOutputStream;

/**
 * The kernel's trace marker file, where trace events are written; null where it cannot be opened.
 */
public final class TraceStream {
    public static final FileOutputStream outputStream = open();

    private TraceStream() {
    }

    private static FileOutputStream open() {
        try {
            return new FileOutputStream("/sys/kernel/tracing/trace_marker");
        } catch (Exception e) {
            return null;
        }
    }
}
