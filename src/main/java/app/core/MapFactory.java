package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the event-type maps of view managers from key-value pairs, in their order.
 */
public final class MapFactory {
    private MapFactory() {}

    @SafeVarargs
    public static Map<String, Object> mapOf(Pair2<String, ?>... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Pair2<String, ?> pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }

    @SafeVarargs
    public static <K, V> Map<K, V> of(Pair2<K, V>... pairs) {
        Map<K, V> map = new LinkedHashMap<>();
        for (Pair2<K, V> pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }

    @SafeVarargs
    public static <K, V> Map<K, V> mapOfEntries(Pair2<K, V>... pairs) {
        return of(pairs);
    }

    @SafeVarargs
    public static Map<String, Object> buildMap(Pair2<String, ?>... pairs) {
        return mapOf(pairs);
    }
}
