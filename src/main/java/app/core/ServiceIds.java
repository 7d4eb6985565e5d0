package app.core;

import java.util.Map;

/**
 * The id of the static binding that gives an object of a class, looked up by the class.
 */
public final class ServiceIds {
    /** The classes that the app binds by id. No binding gives an AnalyticsLogger itself (ANALYTICS_FACTORY gives its factory). */
    private static final Map<Class<?>, Integer> ids = Map.of(ConfigProvider.class, ServiceKeys.CONFIG_PROVIDER);

    private ServiceIds() {}

    /** The binding id of the class, or null where the app binds none. */
    public static Number expect(Class<?> type) {
        return ids.get(type);
    }
}
