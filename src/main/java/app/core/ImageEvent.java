package app.core;

import com.facebook.react.bridge.WritableMap;

/**
 * A load start, error or end event of a SpatializerImageView (AppConstants.*EventType).
 */
public final class ImageEvent extends GenericBase2<ImageEvent> {
    private static final String[] NAMES = {"topLoadStart", "topError", "topLoadEnd"};

    public final WritableMap data;
    public final int eventType;

    public ImageEvent(WritableMap data, int eventType, int surfaceId, int viewTag) {
        super(surfaceId, viewTag);
        this.data = data;
        this.eventType = eventType;
    }

    @Override
    public String getEventName() {
        return NAMES[eventType];
    }
}
