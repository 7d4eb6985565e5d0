package app.core;

/**
 * Picks the performance listeners that may filter a marker out.
 */
public final class ListenerFilter extends ListenerDispatcherBase {

    public ListenerFilter(EventSink sink, PerfEventListener[] listeners) {
        super(sink, listeners);
    }
}
