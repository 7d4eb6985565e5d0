/*
 * Bundles the clock, listeners, event sink, gatekeepers and experiment settings for the
 * performance logger. It builds a dispatcher and a filter from these, and both decide per marker
 * id which listeners receive an event. The DEFAULT instance leaves every field null, so its trace
 * methods do nothing and both checks return false. traceAnnotation and tracePoint forward to
 * QuickEventDispatcher.dispatch with event types 5 and 7; the dispatcher handles type 5 as an
 * annotation and 7 in its default branch, which traces a stored point.
 */
package app.core;

import com.facebook.common.time.AwakeTimeSinceBootClock;
import com.facebook.quicklog.QuickPerformanceLoggerGKs;

public final class PerfLoggerConfig {
    public static final PerfLoggerConfig DEFAULT = new PerfLoggerConfig();

    public final AwakeTimeSinceBootClock clock;
    public final PerfEventListener[] listeners;
    public final EventSink eventSink;
    public final QuickEventDispatcher dispatcher;
    public final ListenerFilter filter;
    public final QuickPerformanceLoggerGKs gks;
    public final ExperimentConfig experiments;

    public PerfLoggerConfig() {
        this.clock = null;
        this.listeners = null;
        this.eventSink = null;
        this.dispatcher = null;
        this.filter = null;
        this.gks = null;
        this.experiments = null;
    }

    public PerfLoggerConfig(AwakeTimeSinceBootClock clock, QuickPerformanceLoggerGKs gks, ExperimentConfig experiments, EventSink sink, PerfEventListener[] listeners) {
        // Only the clock and the sink are checked, and this happens before any field is set; gks,
        // experiments and listeners are stored as given.
        Preconditions2.checkParameter(clock, 3);
        Preconditions2.checkParameter(sink, 5);
        this.clock = clock;
        this.listeners = listeners;
        this.eventSink = sink;
        this.gks = gks;
        this.experiments = experiments;
        // The dispatcher and filter are both built from the same sink and listeners array.
        this.dispatcher = new QuickEventDispatcher(clock, sink, listeners);
        this.filter = new ListenerFilter(sink, listeners);
    }

    public final void traceAnnotation(MarkerEvent markerEvent, int index) {
        QuickEventDispatcher dispatcher = this.dispatcher;
        if (dispatcher != null) {
            QuickEventDispatcher.dispatch(markerEvent, dispatcher, 5, index);
        }
    }

    public final void tracePoint(MarkerEvent markerEvent, int index) {
        QuickEventDispatcher dispatcher = this.dispatcher;
        if (dispatcher != null) {
            QuickEventDispatcher.dispatch(markerEvent, dispatcher, 7, index);
        }
    }

    /**
     * True when the filter has a listener for the marker id or for the tagged pair's primary id.
     * Level 0 is always passed, so the event's level plays no part here.
     */
    public final boolean hasFilterListeners(MarkerIdPair taggedId, int markerId) {
        ListenerDispatcherBase filter = this.filter;
        return filter != null && (filter.listenerMask(markerId, 0) != 0 || taggedId != null && filter.listenerMask(taggedId.primaryId, 0) != 0);
    }

    /**
     * Returns true only when both the dispatcher and the filter exist and at least one of four
     * masks is nonzero: the dispatcher's at the given level for markerId or for the primary id, or
     * the filter's at level 0 for either. Secondary ids are not consulted here, unlike in
     * QuickEventDispatcher.dispatch.
     */
    public final boolean isEnabledFor(MarkerIdPair taggedId, int markerId, int level) {
        ListenerDispatcherBase dispatcher = this.dispatcher;
        boolean z = false;
        if (dispatcher != null) {
            ListenerDispatcherBase filter = this.filter;
            if (filter != null && (dispatcher.listenerMask(markerId, level) != 0 || taggedId != null && dispatcher.listenerMask(taggedId.primaryId, level) != 0 || filter.listenerMask(markerId, 0) != 0
                    || taggedId != null && filter.listenerMask(taggedId.primaryId, 0) != 0)) {
                z = true;
            }
        }
        return z;
    }
}
