package app.core;

import com.facebook.react.bridge.WritableMap;

/**
 * An event sent to the JavaScript handler of one view under a name given by its sender.
 */
public final class UiEvent extends GenericBase2<UiEvent> {
    public final String eventName;
    public final WritableMap data;

    public UiEvent(int surfaceId, int viewId, String eventName, WritableMap data) {
        super(surfaceId, viewId);
        this.eventName = eventName;
        this.data = data;
    }

    @Override
    public String getEventName() {
        return eventName;
    }
}
