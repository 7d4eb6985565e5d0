package core;

import java.util.Iterator;
import java.util.Map;

public final class MapIterators {
    public static <K, V> Iterator<Map.Entry<K, V>> entryIterator(Map<K, V> map) {
        return map.entrySet().iterator();
    }
}
