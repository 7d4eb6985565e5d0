package app.core;

/** The value sinks of a session, one per type. */
public final class SinkSet {
    public final ValueSink boolSink;
    public final ValueSink longSink;
    public final ValueSink stringSink;
    public final ValueSink doubleSink;

    public SinkSet(ConfigProvider provider) {
        this.boolSink = new ValueSink(provider.boolHandler);
        this.longSink = new ValueSink(provider.longHandler);
        this.stringSink = new ValueSink(provider.stringHandler);
        this.doubleSink = new ValueSink(provider.doubleHandler);
    }
}
