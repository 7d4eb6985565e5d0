package app.core;

import core.ViewEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sends the events of native views to JavaScript. With no JavaScript here, each event is kept, in
 * order, for whoever plays JavaScript's part, and the registered listeners receive it.
 */
public final class SurfaceEventDispatcher implements UiEventDispatcher {
    private final List<ViewEventListener> listeners = new CopyOnWriteArrayList<>();
    private final List<GenericBase2> events = new ArrayList<>();

    @Override
    public void dispatchEvent(GenericBase2 event) {
        synchronized (events) {
            events.add(event);
        }
        for (ViewEventListener listener : listeners) {
            listener.onEvent(event);
        }
    }

    public void addListener(ViewEventListener listener) {
        listeners.add(listener);
    }

    /** The events dispatched since the last call, in order; they are removed. */
    public List<GenericBase2> takeEvents() {
        synchronized (events) {
            List<GenericBase2> taken = new ArrayList<>(events);
            events.clear();
            return taken;
        }
    }
}
