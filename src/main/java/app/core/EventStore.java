/*
 * Shares one concurrent map from event id to quick event, which QuickEventLookup reads by boxed
 * long key.
 */
package app.core;

import com.facebook.quicklog.QuickEventImpl;

import java.util.concurrent.ConcurrentHashMap;

public final class EventStore {
    public final ConcurrentHashMap<Long, QuickEventImpl> eventsById = ObjectFactories.newConcurrentHashMap();
}
