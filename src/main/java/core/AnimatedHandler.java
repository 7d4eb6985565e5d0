package core;

import com.facebook.react.bridge.ReadableMap;

/** Starts an animation of the animated node nodeTag, configured by props, when the event fires. */
public final class AnimatedHandler extends EventHandler {
    public final ReadableMap props;
    public final int nodeTag;

    public AnimatedHandler(ReadableMap props, String eventName, int viewTag, int eventId, int nodeTag) {
        super(eventName, viewTag, eventId);
        this.props = props;
        this.nodeTag = nodeTag;
    }
}
