/*
 * Wraps a String-to-list map and hides any entry with a null key from reads: null lookups answer
 * absent, entrySet and keySet are filtered views, and size, isEmpty, equals and hashCode count
 * only non-null keys. Writes pass straight to the delegate through DelegatingMap.
 */
package app.core;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NullKeySafeMap extends DelegatingMap {
    public final Map<String, List<String>> delegate;

    public NullKeySafeMap(Map<String, List<String>> map) {
        super(0);
        this.delegate = map;
    }

    @Override // java.util.Map, X.DelegatingMap
    public final boolean containsKey(Object obj) {
        return obj != null && super.containsKey(obj);
    }

    @Override // X.DelegatingMap, java.util.Map
    public final Set<Map.Entry<String, List<String>>> entrySet() {
        return CollectionViews.filter(new EntryKeyNullPredicate(), super.entrySet());
    }

    @Override // java.util.Map
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Map)) {
            return false;
        }
        // Compares filtered entry sets, so a delegate holding an extra null-key entry still equals
        // the same map without it.
        return entrySet().equals(((Map) obj).entrySet());
    }

    @Override // X.DelegatingMap, java.util.Map
    public final Object get(Object obj) {
        if (obj == null) {
            return null;
        }
        return super.get(obj);
    }

    @Override // java.util.Map
    public final int hashCode() {
        return CollectionViews.setHashCode(entrySet());
    }

    @Override // X.DelegatingMap, java.util.Map
    public final boolean isEmpty() {
        // super calls reach the delegate directly, so a map whose only entry has a null key counts
        // as empty.
        if (super.isEmpty() || (super.size() == 1 && super.containsKey(null))) {
            return true;
        }
        return false;
    }

    @Override // X.DelegatingMap, java.util.Map
    public final Set<String> keySet() {
        return CollectionViews.filter(BooleanUtils::isNotNull, super.keySet());
    }

    @Override // X.DelegatingMap, java.util.Map
    public final int size() {
        // A delegate of {null, "a"} reports size 1.
        return super.size() - (super.containsKey(null) ? 1 : 0);
    }
}
