package app.core;

/**
 * One line of the atrace text format, built as "phase|pid|name" followed by the caller's fields.
 */
public class TraceEvent {
    public final StringBuilder builder = new StringBuilder();

    protected TraceEvent(String name, char phase) {
        builder.append(phase).append('|').append(android.os.Process.myPid()).append('|').append(name);
    }

    public static TraceEvent create(String name, char phase) {
        return new TraceEvent(name, phase);
    }

    public void appendData(String data) {
        builder.append(data);
    }
}
