package app.core;

import com.facebook.react.bridge.WritableMap;

/**
 * A click event of the gallery's media controls, named by its ControlEventType.
 */
public final class ReactUiEvent extends GenericBase2<ReactUiEvent> {
    public final WritableMap data;
    public final ControlEventType type;

    public ReactUiEvent(WritableMap data, ControlEventType type, int surfaceId, int viewTag) {
        super(surfaceId, viewTag);
        this.data = data;
        this.type = type;
    }

    @Override
    public String getEventName() {
        return type.name();
    }
}
