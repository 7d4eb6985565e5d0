package app.core;

import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The process-wide analytics logger: makes events and their parameter trees, and records each
 * sent event (kept in sentEvents and written to the log as JSON).
 */
public final class AnalyticsEventLogger implements AnalyticsLogger<AnalyticsEvent, EventMap, EventArray> {
    public final Context context;
    public final LoggerSettings settings;
    public final AppContextProvider contextProvider;
    public final AnalyticsListenerGroup listeners;
    public final AnalyticsStorageHolder storage;
    public final AnalyticsSessionManager sessionManager;
    public final Set<?> extraListeners;
    public final List<AnalyticsEvent> sentEvents = new CopyOnWriteArrayList<>();

    public AnalyticsEventLogger(Context context, LoggerSettings settings, AppContextProvider contextProvider,
            AnalyticsListenerGroup listeners, AnalyticsStorageHolder storage, AnalyticsSessionManager sessionManager,
            AnalyticsSessionManager lifecycleSource, Set<?> extraListeners) {
        this.context = context;
        this.settings = settings;
        this.contextProvider = contextProvider;
        this.listeners = listeners;
        this.storage = storage;
        this.sessionManager = sessionManager;
        this.extraListeners = extraListeners;
    }

    /** A new event of the shared logger; one without a name is a NoOpEvent. */
    public static AnalyticsEvent createEvent(AnalyticsLogger logger, Object namespace, String name, boolean realtime) {
        return ((AnalyticsEventLogger) logger).newEvent(namespace, name, realtime);
    }

    public AnalyticsEvent newEvent(Object namespace, String name, boolean realtime) {
        if (name == null || name.isEmpty()) {
            return new NoOpEvent(this, namespace, name);
        }
        return new AnalyticsEvent(this, namespace, name, realtime);
    }

    public void log(AnalyticsEvent event) {
        sentEvents.add(event);
        Log.i("Analytics", event.toJson().toString());
    }

    @Override
    public Object getContext() {
        return context;
    }

    @Override
    public AnalyticsEvent createEvent() {
        AnalyticsEvent event = new AnalyticsEvent(this, AppConstants.DEFAULT_NAMESPACE, "perf", false);
        event.enabled = true;
        return event;
    }

    @Override
    public void logMeta(Object first, Object second, String message) {
        Log.i("Analytics", message + " " + first + " " + second);
    }

    @Override
    public void putDouble(EventMap map, String key, double value) {
        EventMap.putValue(map, value, key);
    }

    @Override
    public void putLong(EventMap map, String key, long value) {
        EventMap.putValue(map, value, key);
    }

    @Override
    public void putLongArray(EventMap map, String key, long[] value) {
        EventArray array = map.paramsFactory.createArray();
        for (long item : value) {
            EventArray.pushValue(array, item);
        }
        map.putChild(array, key);
    }

    @Override
    public void putBoolean(EventMap map, String key, boolean value) {
        EventMap.putValue(map, value, key);
    }

    @Override
    public void putInt(EventMap map, String key, int value) {
        EventMap.putValue(map, value, key);
    }

    @Override
    public void putIntArray(EventMap map, String key, int[] value) {
        EventArray array = map.paramsFactory.createArray();
        for (int item : value) {
            EventArray.pushValue(array, item);
        }
        map.putChild(array, key);
    }

    @Override
    public void putString(EventMap map, String key, String value) {
        EventMap.putValue(map, value, key);
    }

    @Override
    public void putStringArray(EventMap map, String key, String[] value) {
        EventArray array = map.paramsFactory.createArray();
        for (String item : value) {
            EventArray.pushValue(array, item);
        }
        map.putChild(array, key);
    }

    @Override
    public void putStringArrayValues(EventMap map, String key, String[] value) {
        putStringArray(map, key, value);
    }

    @Override
    public void putStringList(EventMap map, String key, String[] value) {
        putStringArray(map, key, value);
    }

    @Override
    public void putStrings(EventMap map, String key, String[] value) {
        putStringArray(map, key, value);
    }

    @Override
    public EventMap getEventMap(AnalyticsEvent event) {
        return event.params;
    }

    @Override
    public EventMap putNestedMap(EventMap map, String key) {
        EventMap child = map.paramsFactory.createMap();
        map.putChild(child, key);
        return child;
    }

    @Override
    public EventMap newMapFromArray(EventArray value) {
        return value.createMap();
    }

    @Override
    public void setTimestamp(AnalyticsEvent event, long timestamp) {
        event.timestamp = timestamp;
    }
}
