package app.core;

/**
 * Holds the performance listeners and picks, per marker, which of them hear it: bit j of a mask
 * stands for listener j. Every listener hears every marker, so only the first 64 can be picked.
 */
public abstract class ListenerDispatcherBase {
    public final EventSink sink;
    public final PerfEventListener[] listeners;

    public ListenerDispatcherBase(EventSink sink, PerfEventListener[] listeners) {
        this.sink = sink;
        this.listeners = listeners;
    }

    public long listenerMask(int markerId, int level) {
        if (listeners == null || listeners.length == 0) {
            return 0L;
        }
        return listeners.length >= 64 ? -1L : (1L << listeners.length) - 1L;
    }

    public long dropListenerMask(int markerId) {
        return listenerMask(markerId, 0);
    }
}
