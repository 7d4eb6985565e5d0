package app.core;

import com.facebook.react.bridge.WritableMap;

public final class DragDispatchEvent extends GenericBase2<DragDispatchEvent> {
    public final Integer eventType;
    public final WritableMap data;

    /**
     * i is the surface id and i2 the view id, as passed by DragEventDispatcher.
     */
    public DragDispatchEvent(WritableMap writableMap, Integer num, int i, int i2) {
        super(i, i2);
        this.eventType = num;
        this.data = writableMap;
    }

    /** JavaScript's name of the event, by type (AppConstants): drop, enter, start, move, end, exit. */
    @Override
    public String getEventName() {
        return new String[] {"topDragDrop", "topDragEnter", "topDragStart", "topDragMove", "topDragEnd", "topDragExit"}[eventType];
    }
}
