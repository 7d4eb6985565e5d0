package app.core;

/**
 * One line of the atrace text format, built as "phase|pid|name" followed by the caller's fields.
 */
public final class TraceEvent {
    public final StringBuilder builder = new StringBuilder();

    public static TraceEvent create(String name, char phase) {
        TraceEvent event = new TraceEvent();
        event.builder.append(phase).append('|').append(android.os.Process.myPid()).append('|').append(name);
        return event;
    }

    public void appendData(String data) {
        builder.append(data);
    }
}
