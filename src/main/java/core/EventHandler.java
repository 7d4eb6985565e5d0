package core;

/** A handler registered by ViewEventModule for one event of one view. */
public abstract class EventHandler {
    public final String eventName;
    public final int viewTag;
    public final int eventId;

    public EventHandler(String eventName, int viewTag, int eventId) {
        this.eventName = eventName;
        this.viewTag = viewTag;
        this.eventId = eventId;
    }
}
