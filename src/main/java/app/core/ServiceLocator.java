package app.core;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's injector: each static binding is made once by StaticBindingFactory and then shared.
 * A binding that gives null is asked again on the next lookup.
 */
public final class ServiceLocator {
    private static final ConcurrentHashMap<Integer, Object> instances = new ConcurrentHashMap<>();

    private ServiceLocator() {
    }

    public static Object resolve(int id) {
        Object value = instances.get(id);
        if (value == null) {
            synchronized (instances) {
                value = instances.get(id);
                if (value == null) {
                    value = StaticBindingFactory.createStaticBinding(id, BindingContext.INSTANCE, null);
                    if (value != null) {
                        instances.put(id, value);
                    }
                }
            }
        }
        return value;
    }
}
