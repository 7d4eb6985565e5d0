/*
 * Map whose methods forward to the delegate map of a NullKeySafeMap, reached by casting this, so
 * any instance must be a NullKeySafeMap or calls fail with ClassCastException. NullKeySafeMap
 * overrides the read methods to hide null keys, while clear, put, putAll, remove and values
 * forward unchanged. containsValue is the one method that does its own work, scanning entrySet().
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class DelegatingMap<K, V> extends ForwardingObject implements Map<K, V> {
    public DelegatingMap() {
        super(0);
    }

    @Override // java.util.Map
    public final void clear() {
        ((NullKeySafeMap) this).delegate.clear();
    }

    @Override // java.util.Map
    public boolean containsKey(Object obj) {
        return ((NullKeySafeMap) this).delegate.containsKey(obj);
    }

    @Override // java.util.Map
    public final boolean containsValue(Object obj) {
        // Goes through entrySet() rather than the delegate, so an overriding entrySet, such as
        // NullKeySafeMap's filtered one, decides which values are seen.
        Iterator<Map.Entry<K, V>> iterator = entrySet().iterator();
        TransformingIterator values = new EntryValueIterator(iterator);
        // Null is matched by identity, since calling equals on it would throw; other values are
        // compared with obj.equals.
        if (obj == null) {
            while (values.hasNext()) {
                if (values.next() == null) {
                    return true;
                }
            }
        } else {
            while (values.hasNext()) {
                if (obj.equals(values.next())) {
                    return true;
                }
            }
        }
        // Reached once every value has been checked without a match, including for an empty map.
        return false;
    }

    @Override // java.util.Map
    public Set<Map.Entry<K, V>> entrySet() {
        return (Set<Map.Entry<K, V>>) (Set) ((NullKeySafeMap) this).delegate.entrySet();
    }

    @Override // java.util.Map
    public boolean isEmpty() {
        return ((NullKeySafeMap) this).delegate.isEmpty();
    }

    @Override // java.util.Map
    public Set<K> keySet() {
        return (Set<K>) ((NullKeySafeMap) this).delegate.keySet();
    }

    @Override // java.util.Map
    public final V put(K k, V v) {
        return (V) ((Map) ((NullKeySafeMap) this).delegate).put(k, v);
    }

    @Override // java.util.Map
    public final void putAll(Map<? extends K, ? extends V> map) {
        ((NullKeySafeMap) this).delegate.putAll((Map<? extends String, ? extends List<String>>) map);
    }

    @Override // java.util.Map
    public final V remove(Object obj) {
        return (V) ((NullKeySafeMap) this).delegate.remove(obj);
    }

    @Override // java.util.Map
    public int size() {
        return ((NullKeySafeMap) this).delegate.size();
    }

    @Override // java.util.Map
    public final Collection<V> values() {
        return (Collection<V>) ((NullKeySafeMap) this).delegate.values();
    }

    @Override // java.util.Map
    public V get(Object obj) {
        return (V) ((NullKeySafeMap) this).delegate.get(obj);
    }

    public DelegatingMap(int i) {
        super(0);
    }
}
