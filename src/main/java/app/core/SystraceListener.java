package app.core;

import com.facebook.quicklog.QuickEventImpl;
import com.facebook.systrace.Systrace;

/**
 * Shows performance markers in Systrace: each marker run is an async section named by its id,
 * with a cookie made from the id and instance. The marker dispatcher adds its points, annotations
 * and cancellations.
 */
public final class SystraceListener implements PerfEventListener {
    private static int cookieOf(MarkerEvent event) {
        return event.getMarkerId() ^ (((QuickEventImpl) event).A04 * 179426549);
    }

    @Override
    public ListenerMetadata getMetadata() {
        return new ListenerMetadata();
    }

    @Override
    public void onMarkerStart(MarkerEvent event) {
        if (Systrace.A09(4L)) {
            Systrace.A05(String.valueOf(event.getMarkerId()), cookieOf(event));
        }
    }

    @Override
    public void onMarkerEnd(MarkerEvent event) {
        if (Systrace.A09(4L)) {
            Systrace.A06(String.valueOf(event.getMarkerId()), cookieOf(event));
        }
    }

    @Override
    public void onMarkerPoint(MarkerEvent event) {
    }
}
