package app.core;

/** An event that is never sent, for events without a name. */
public final class NoOpEvent extends AnalyticsEvent {
    public NoOpEvent(AnalyticsEventLogger logger, Object namespace, String name) {
        super(logger, namespace, name, false);
    }

    @Override
    public void send() {
    }
}
