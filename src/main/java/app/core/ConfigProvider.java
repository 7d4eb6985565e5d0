package app.core;

import android.content.Context;

import com.lorletix.deviceconfigclient.MDCGetPolicy;
import com.lorletix.deviceconfigclient.shared.StorageInternalRepresentation;
import com.lorletix.deviceconfigclient.shared.StorageParam;

import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

/**
 * The app's config client. Values come from what the config service pushed (ProviderFactory);
 * plain getters cache the first value read for the rest of the session, device getters read the
 * stored value, server getters follow an MDCGetPolicy. A missing param gives its type's default.
 */
public final class ConfigProvider {
    /** Number of live clients; the config receiver refuses ordinary pushes while it is not 0. */
    public static final AtomicInteger inUseCount = new AtomicInteger();
    public static final String SCHEMA_DEFAULT_MARKER = "__USE__SCHEMA__DEFAULT__";

    public final Context context;
    public final ProviderFactory factory;
    public final State state = new State();
    public final ValueTypes valueTypes = new ValueTypes();
    public final Client client = new Client();
    public final CompletableFuture<Boolean> readyFuture = new CompletableFuture<>();
    public ConfigListener debugCache = new NoOpValueCache();
    public final ConfigListener boolHandler = new FetchedValueListener();
    public final ConfigListener longHandler = new FetchedValueListener();
    public final ConfigListener doubleHandler = new FetchedValueListener();
    public final ConfigListener stringHandler = new FetchedValueListener();
    public final FetchScheduler scheduler = new FetchScheduler(this);
    public final Executor executor = scheduler.executor;
    public final Map<String, String> paramMap = new ConcurrentHashMap<>();
    public final AtomicBoolean fetchCompleted = new AtomicBoolean();
    public final CompletableFuture<Boolean> fetchFuture = new CompletableFuture<>();
    public final ConfigSession session;
    public final FetchHelper fetchHelper;
    public final FetchContext fetchContext;

    public ConfigProvider(Context context, ProviderFactory factory) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.factory = factory;
        this.session = new ConfigSession(this);
        this.fetchHelper = new FetchHelper(this.context);
        this.fetchContext = new FetchContext(this);
    }

    /** Marks the client in use; the local service answers at once, so it is ready. */
    public void initialize(Object options) {
        inUseCount.incrementAndGet();
        readyFuture.complete(true);
    }

    public boolean getBoolean(String name) {
        return (Boolean) sessionValue(this, state.booleanStore, state.booleanCache, valueTypes.booleanType, name);
    }

    public boolean isEnabled(String name) {
        return getBoolean(name);
    }

    public long getLong(String name) {
        return (Long) sessionValue(this, state.longStore, state.longCache, valueTypes.longType, name);
    }

    public double getDouble(String name) {
        return (Double) sessionValue(this, state.doubleStore, state.doubleCache, valueTypes.doubleType, name);
    }

    public String getString(String name) {
        return (String) sessionValue(this, state.stringStore, state.stringCache, valueTypes.stringType, name);
    }

    /** A client param: the stored value, not cached for the session. */
    public long getLongParam(String name) {
        return (Long) readDevice(state.longStore, valueTypes.longType, name);
    }

    public boolean getDeviceBoolean(String name) {
        return (Boolean) readDevice(state.booleanStore, valueTypes.booleanType, name);
    }

    public String getDeviceString(String name) {
        return (String) readDevice(state.stringStore, valueTypes.stringType, name);
    }

    public boolean subscribe(ConfigCallback callback) {
        SubscribeState subscribeState = client.subscribeState;
        synchronized (subscribeState.lock) {
            synchronized (subscribeState) {
                return subscribeState.callbacks.add(callback);
            }
        }
    }

    /** A device getter's value: the stored one, read on each call; the session cache stays as it is. */
    public static Object lookupValue(ConfigProvider provider, Store store, Map<String, Object> cache, ConfigValueType type, String name) {
        return provider.readDevice(store, type, name);
    }

    /** The session value: cached on first read, so it stays the same until the app restarts. */
    public static Object sessionValue(ConfigProvider provider, Store store, Map<String, Object> cache, ConfigValueType type, String name) {
        Object cached = cache.get(name);
        if (cached != null) {
            provider.debugCache.onValue(cached, name, ConfigSource.CACHED.name());
            return cached;
        }
        Object value = provider.readDevice(store, type, name);
        Object previous = cache.putIfAbsent(name, value);
        return previous != null ? previous : value;
    }

    /**
     * ANY_VALUE_OK accepts the session value; ANY_SERVER_VALUE_OK takes only a value the service
     * holds and gives the default when it has none.
     */
    public static Supplier<Object> fetchServerValue(ConfigProvider provider, MDCGetPolicy policy, Store store, ConfigValueType type, String name, ConfigListener handler) {
        Object value;
        if (policy.getMode() == ServerPolicy.ANY_VALUE_OK) {
            value = sessionValue(provider, store, provider.state.cacheFor(type), type, name);
        } else {
            Object served = store.read(provider, name, type);
            value = served != null ? served : defaultValue(type);
            handler.onValue(value, name, served != null ? ConfigSource.SERVICE_FETCH.name() : ConfigSource.DEFAULT_VALUE.name());
        }
        return () -> value;
    }

    private Object readDevice(Store store, ConfigValueType type, String name) {
        Object value = store.read(this, name, type);
        if (value == null) {
            debugCache.onValue(defaultValue(type), name, ConfigSource.DEFAULT_VALUE.name());
            return defaultValue(type);
        }
        debugCache.onValue(value, name, ConfigSource.SERVICE_GET.name());
        return value;
    }

    public static Object defaultValue(ConfigValueType type) {
        switch (type) {
            case BOOLEAN:
                return false;
            case LONG:
                return 0L;
            case DOUBLE:
                return 0.0d;
            default:
                return "";
        }
    }

    /** Reads one typed param from what the service pushed; null when absent or schema default. */
    public static final class Store {
        public Object read(ConfigProvider provider, String name, ConfigValueType type) {
            StorageInternalRepresentation representation = provider.factory.load(provider.context);
            if (representation == null) {
                return null;
            }
            for (StorageParam param : representation.Params) {
                if (name.equals(param.mName)) {
                    if (param.mValue == null || SCHEMA_DEFAULT_MARKER.equals(param.mValue)) {
                        return null;
                    }
                    try {
                        switch (type) {
                            case BOOLEAN:
                                return Boolean.parseBoolean(param.mValue);
                            case LONG:
                                return Long.parseLong(param.mValue);
                            case DOUBLE:
                                return Double.parseDouble(param.mValue);
                            default:
                                return param.mValue;
                        }
                    } catch (NumberFormatException e) {
                        return null;
                    }
                }
            }
            return null;
        }
    }

    public static final class State {
        public final Store booleanStore = new Store();
        public final Store longStore = new Store();
        public final Store doubleStore = new Store();
        public final Store stringStore = new Store();
        public final Map<String, Object> booleanCache = new ConcurrentHashMap<>();
        public final Map<String, Object> longCache = new ConcurrentHashMap<>();
        public final Map<String, Object> doubleCache = new ConcurrentHashMap<>();
        public final Map<String, Object> stringCache = new ConcurrentHashMap<>();

        Map<String, Object> cacheFor(ConfigValueType type) {
            switch (type) {
                case BOOLEAN:
                    return booleanCache;
                case LONG:
                    return longCache;
                case DOUBLE:
                    return doubleCache;
                default:
                    return stringCache;
            }
        }
    }

    public static final class ValueTypes {
        public final ConfigValueType booleanType = ConfigValueType.BOOLEAN;
        public final ConfigValueType longType = ConfigValueType.LONG;
        public final ConfigValueType doubleType = ConfigValueType.DOUBLE;
        public final ConfigValueType stringType = ConfigValueType.STRING;
    }

    public static final class Client {
        public final SubscribeState subscribeState = new SubscribeState();
    }

    /** Hands values fetched from the service to the debug cache. */
    private final class FetchedValueListener implements ConfigListener {
        @Override
        public void onValue(Object value, String paramName, String source) {
            debugCache.onValue(value, paramName, source);
        }

        @Override
        public String getKey() {
            return debugCache.getKey();
        }
    }
}
