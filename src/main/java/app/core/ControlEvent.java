package app.core;

/**
 * A click on one of the media controls, sent to JavaScript under the name of its control.
 */
public class ControlEvent extends GenericBase2<ControlEvent> {
    /** Event names by AppConstants.CLICK_VOLUME_BUTTON and the click kinds after it. */
    private static final String[] NAMES = {
        "topClickVolumeButton", "topClickBackwardButton", "topClickProgressBar",
        "topClickForwardButton", "topClickPlayPauseButton",
    };

    public final Integer eventType;

    public ControlEvent(Integer eventType, int surfaceId, int viewTag) {
        super(surfaceId, viewTag);
        this.eventType = eventType;
    }

    @Override
    public String getEventName() {
        return NAMES[eventType];
    }
}
