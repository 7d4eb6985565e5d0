/*
 * Reads quick events by id from a shared EventStore and checks whether the found event should be
 * logged. An unknown id gives null from getEvent and false from isLoggable, because
 * QuickEventFilter rejects a null event.
 */
package app.core;

import com.facebook.quicklog.QuickEventImpl;

public final class QuickEventLookup {
    public final EventStore store;

    public QuickEventLookup(EventStore store) {
        this.store = store;
    }

    public final QuickEventImpl getEvent(long eventId) {
        try {
            return store.eventsById.get(Long.valueOf(eventId));
        } finally {
        }
    }

    public final boolean isLoggable(PerfLoggerConfig perfLoggerConfig, long eventId) {
        Preconditions2.checkParameter(perfLoggerConfig, 1);
        try {
            return QuickEventFilter.shouldLog(perfLoggerConfig, store.eventsById.get(Long.valueOf(eventId)));
        } finally {
        }
    }
}
