package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

/** Kotlin's mapOf: a map of the pairs, in their order. */
public final class MapUtils {
    private MapUtils() {
    }

    public static Map mapOf(Pair... pairs) {
        Map map = new LinkedHashMap(pairs.length);
        for (Pair pair : pairs) {
            map.put(pair.getFirst(), pair.getSecond());
        }
        return map;
    }
}
