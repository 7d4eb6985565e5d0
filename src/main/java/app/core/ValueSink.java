package app.core;

/** Where a fetched value of one type is reported: the client's handler for that type. */
public final class ValueSink {
    public final ConfigListener listener;

    public ValueSink(ConfigListener listener) {
        this.listener = listener;
    }
}
