package core;

import com.facebook.react.bridge.ReadableMap;

/** Sets props on the view reactTag when the event fires. */
public final class UpdateViewHandler extends EventHandler {
    public final ReadableMap props;
    public final int reactTag;

    public UpdateViewHandler(ReadableMap props, String eventName, int viewTag, int eventId, int reactTag) {
        super(eventName, viewTag, eventId);
        this.props = props;
        this.reactTag = reactTag;
    }
}
