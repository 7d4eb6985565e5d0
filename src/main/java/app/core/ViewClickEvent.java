package app.core;

/**
 * A click on a native view, sent to JavaScript against the view's id and surface.
 */
public final class ViewClickEvent extends GenericBase2<ViewClickEvent> {

    public ViewClickEvent(int surfaceId, int viewTag) {
        super(surfaceId, viewTag);
    }

    @Override
    public String getEventName() {
        return "topClick";
    }
}
