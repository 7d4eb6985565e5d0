package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A repository over the entries it holds, by id, in a concurrent map made with the given capacity,
 * load factor and concurrency level. loadAll answers at once: the entries held for the ids, in
 * their order.
 */
public final class ItemCache<T> implements ItemRepository<T> {
    public final Map<Object, T> entries;

    public ItemCache(Integer capacity, int loadFactor, int concurrencyLevel) {
        this.entries = new ConcurrentHashMap<>(capacity, loadFactor, concurrencyLevel);
    }

    @Override
    public Object loadAll(Object ids, Continuation2 completion) {
        List<T> found = new ArrayList<>();
        for (Object id : (Iterable<?>) ids) {
            T entry = entries.get(id);
            if (entry != null) {
                found.add(entry);
            }
        }
        return found;
    }
}
