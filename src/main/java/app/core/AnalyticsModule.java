/*
 * React Native module named "Analytics" that turns JS calls into analytics events: logEvent and
 * logRealtimeEvent get a logger, create an event in the default namespace, copy the JS parameter
 * map into it and send it. The fill methods walk the bridge's ReadableMap and ReadableArray values
 * recursively, mapping null, boolean, number and string to scalars and nesting maps and arrays as
 * child containers. The logger is either injected or fetched lazily from a factory resolved
 * through StringUtils.resolve; invalidate drops that factory and tears down shared listener state.
 */
package app.core;

import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

@ReactModule(canOverrideExistingModule = true, name = "Analytics")
public final class AnalyticsModule extends BaseModule implements TurboModule {
    /**
     * Process-wide factory used only by getSharedLogger; it is resolved on the first call and kept
     * afterwards.
     */
    public static AnalyticsLoggerFactory sharedFactory;
    /**
     * Null when the module was built with a logger, and set to null by invalidate; logEvent needs
     * this field or logger to be non-null.
     */
    public AnalyticsLoggerFactory factory;
    public AnalyticsLogger logger;

    public AnalyticsModule(AppReactContext reactApplicationContext, int i) {
        super(reactApplicationContext);
        this.factory = (AnalyticsLoggerFactory) StringUtils.resolve(ServiceKeys.ANALYTICS_FACTORY);
    }

    @Override
    public final String getName() {
        return "Analytics";
    }

    /**
     * Synchronized on the class, so concurrent first calls resolve the factory once; the logger
     * returned is the process-wide one the factory builds.
     */
    public static synchronized AnalyticsLogger getSharedLogger() {
        AnalyticsLoggerFactory factory = sharedFactory;
        if (factory == null) {
            factory = (AnalyticsLoggerFactory) StringUtils.resolve(ServiceKeys.ANALYTICS_FACTORY);
            sharedFactory = factory;
        }
        return factory.getLogger();
    }

    /**
     * Uses the given logger directly and leaves factory null, so invalidate does nothing for this
     * instance.
     */
    public AnalyticsModule(AppReactContext reactApplicationContext, AnalyticsLogger analyticsLogger) {
        super(reactApplicationContext);
        this.logger = analyticsLogger;
    }

    public AnalyticsModule(AppReactContext reactApplicationContext) {
        super(reactApplicationContext);
        this.factory = (AnalyticsLoggerFactory) StringUtils.resolve(ServiceKeys.ANALYTICS_FACTORY);
    }

    @Override
    public final void invalidate() {
        // The factory null-check makes teardown run at most once per module. It registers the
        // shared session manager as a lifecycle listener, hands CaptureRegistry a task that
        // removes that manager from CurrentViewerModule's logout listeners, and empties the global
        // flush listener group.
        if (this.factory != null) {
            AppReactContext reactContext = ActivityLookup.getReactContext(this);
            AnalyticsSessionManager instance = AnalyticsSessionManager.getInstance(reactContext);
            reactContext.addLifecycleListener(instance);
            CaptureRegistry.register(new LogoutListenerRemover(instance, reactContext));
            AnalyticsListenerGroup.INSTANCE.listeners.clear();
            this.factory = null;
        }
    }

    public static void fillMapParams(EventMap eventMap, ReadableMap readableMap) {
        if (readableMap != null) {
            ReadableMapKeySetIterator keySetIterator = readableMap.keySetIterator();
            while (keySetIterator.hasNextKey()) {
                String nextKey = keySetIterator.nextKey();
                Object value;
                // Cases follow the same type numbering as fillArrayParams: null, boolean, number
                // and string, then map and array, which become child containers filled recursively
                // and skip the scalar put below through continue.
                switch (CompatUtils.getTypeOrdinal(readableMap, nextKey)) {
                    case 0:
                        value = null;
                        break;
                    case 1:
                        value = readableMap.getBoolean(nextKey);
                        break;
                    case 2:
                        value = AtomicFactory.getNumber(readableMap, nextKey);
                        break;
                    case 3:
                        value = readableMap.getString(nextKey);
                        break;
                    case 4: {
                        // The child is created by the parent's own factory and attached under the
                        // key before it is filled, so the recursion writes into a container
                        // already in the tree.
                        EventMap createMap = ((EventParamsBase) eventMap).paramsFactory.createMap();
                        eventMap.putChild(createMap, nextKey);
                        fillMapParams(createMap, readableMap.getMap(nextKey));
                        continue;
                    }
                    case 5: {
                        EventArray createArray = ((EventParamsBase) eventMap).paramsFactory.createArray();
                        eventMap.putChild(createArray, nextKey);
                        fillArrayParams(createArray, readableMap.getArray(nextKey));
                        continue;
                    }
                    default:
                        throw new AnalyticsException("Unknown data type");
                }
                EventMap.putValue(eventMap, value, nextKey);
            }
        }
    }

    /**
     * Unlike fillMapParams, this does not accept a null map. Booleans and numbers go through the
     * event's typed putters, while null and strings share putString, so a JS null is stored as a
     * null string.
     */
    public static void fillEventParams(AnalyticsEvent analyticsEvent, ReadableMap readableMap) {
        ReadableMapKeySetIterator keySetIterator = readableMap.keySetIterator();
        while (keySetIterator.hasNextKey()) {
            String nextKey = keySetIterator.nextKey();
            String value;
            switch (CompatUtils.getTypeOrdinal(readableMap, nextKey)) {
                case 0:
                    value = null;
                    break;
                case 1:
                    analyticsEvent.putBoolean(nextKey, readableMap.getBoolean(nextKey));
                    continue;
                case 2:
                    analyticsEvent.putNumber(AtomicFactory.getNumber(readableMap, nextKey), nextKey);
                    continue;
                case 3:
                    value = readableMap.getString(nextKey);
                    break;
                case 4: {
                    // A nested map is attached under its key inside the map returned by the
                    // event's createMap, not on the event itself.
                    EventMap createMap = analyticsEvent.createMap();
                    EventMap createMap2 = ((EventParamsBase) createMap).paramsFactory.createMap();
                    createMap.putChild(createMap2, nextKey);
                    fillMapParams(createMap2, readableMap.getMap(nextKey));
                    continue;
                }
                case 5: {
                    EventMap createMap3 = analyticsEvent.createMap();
                    EventArray createArray = ((EventParamsBase) createMap3).paramsFactory.createArray();
                    createMap3.putChild(createArray, nextKey);
                    fillArrayParams(createArray, readableMap.getArray(nextKey));
                    continue;
                }
                default:
                    throw new AnalyticsException("Unknown data type");
            }
            analyticsEvent.putString(nextKey, value);
        }
    }

    public static void fillArrayParams(EventArray eventArray, ReadableArray readableArray) {
        if (readableArray != null) {
            for (int i = 0; i < readableArray.size(); i++) {
                Object value;
                // ReadableType ordinals in declaration order: 0 Null, 1 Boolean, 2 Number, 3
                // String, 4 Map, 5 Array; any other type throws AnalyticsException.
                switch (readableArray.getType(i).ordinal()) {
                    case 0:
                        value = null;
                        break;
                    case 1:
                        value = readableArray.getBoolean(i);
                        break;
                    case 2:
                        // Array numbers are read as double, whereas map numbers go through
                        // AtomicFactory.getNumber.
                        value = readableArray.getDouble(i);
                        break;
                    case 3:
                        value = readableArray.getString(i);
                        break;
                    case 4:
                        fillMapParams(eventArray.createMap(), readableArray.getMap(i));
                        continue;
                    case 5: {
                        EventArray createArray = eventArray.paramsFactory.createArray();
                        ActivityLookup.checkNotNull("subParams cannot be null!", createArray);
                        // Pushing into an immutable parent is refused before the child is
                        // attached; the child is then linked back to its parent before the
                        // recursion fills it.
                        if (!eventArray.mutable) {
                            throw CompatUtils.newIllegalStateMessage("Expected object to be mutable");
                        }
                        createArray.initialize();
                        EventArray.pushValue(eventArray, createArray);
                        createArray.initialize();
                        ((EventParamsBase) createArray).parent = eventArray;
                        fillArrayParams(createArray, readableArray.getArray(i));
                        continue;
                    }
                    default:
                        throw new AnalyticsException("Unknown data type");
                }
                EventArray.pushValue(eventArray, value);
            }
        }
    }

    @ReactMethod
    public final void logEvent(String str, ReadableMap readableMap, String str2) {
        // The first call caches the factory's logger in the field; requireNonNull fails when there
        // is neither a logger nor a factory, for example after invalidate.
        AnalyticsLogger analyticsLogger = this.logger;
        if (analyticsLogger == null) {
            AnalyticsLoggerFactory loggerFactory = this.factory;
            ActivityLookup.requireNonNull(loggerFactory);
            analyticsLogger = loggerFactory.getLogger();
            this.logger = analyticsLogger;
        }
        AnalyticsEvent createEvent = AnalyticsEventLogger.createEvent(analyticsLogger, AppConstants.DEFAULT_NAMESPACE, str, false);
        // A NoOpEvent is skipped entirely, so no parameters are copied for it.
        if (!(createEvent instanceof NoOpEvent)) {
            createEvent.enabled = true;
            fillEventParams(createEvent, readableMap);
            createEvent.send();
        }
    }

    @ReactMethod
    public final void logRealtimeEvent(String str, ReadableMap readableMap, String str2) {
        AnalyticsLogger analyticsLogger = this.logger;
        if (analyticsLogger == null) {
            AnalyticsLoggerFactory loggerFactory = this.factory;
            ActivityLookup.requireNonNull(loggerFactory);
            analyticsLogger = loggerFactory.getLogger();
            this.logger = analyticsLogger;
        }
        // Same as logEvent, except that the last createEvent flag is true.
        AnalyticsEvent createEvent = AnalyticsEventLogger.createEvent(analyticsLogger, AppConstants.DEFAULT_NAMESPACE, str, true);
        if (!(createEvent instanceof NoOpEvent)) {
            createEvent.enabled = true;
            fillEventParams(createEvent, readableMap);
            createEvent.send();
        }
    }

    @ReactMethod
    public final void logCounter(String str, double d) {
    }
}
