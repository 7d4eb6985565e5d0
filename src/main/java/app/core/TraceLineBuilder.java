package app.core;

/**
 * The trace line, under the name the marker dispatcher uses; appendId adds a field.
 */
public final class TraceLineBuilder extends TraceEvent {
    private TraceLineBuilder(String name, char phase) {
        super(name, phase);
    }

    public static TraceLineBuilder create(String name, char phase) {
        return new TraceLineBuilder(name, phase);
    }

    public void appendText(String text) {
        appendData(text);
    }

    public void appendId(int id) {
        builder.append('|').append(id);
    }
}
