package app.core;

import com.facebook.react.bridge.WritableMap;

/**
 * An event of a hero video container: its type names the JavaScript event, data carries its
 * values.
 */
public final class HeroVideoEvent extends GenericBase2<HeroVideoEvent> {
    public final WritableMap data;
    public final Integer eventType;

    public HeroVideoEvent(WritableMap data, Integer eventType, int surfaceId, int viewTag) {
        super(surfaceId, viewTag);
        this.data = data;
        this.eventType = eventType;
    }

    @Override
    public String getEventName() {
        if (eventType.equals(AppConstants.STATE_CHANGED)) {
            return "topVideoStateChanged";
        } else if (eventType.equals(AppConstants.PROGRESS)) {
            return "topProgressChanged";
        } else if (eventType.equals(AppConstants.PLAYER_ID_CHANGED)) {
            return "topPlayerIDChanged";
        }
        return "topVideoSizeChanged";
    }
}
