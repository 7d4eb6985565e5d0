package app.core;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Two values; equal when both parts are. The static helpers build pairs and small maps.
 */
public final class Pair2<A, B> {
    public final A first;
    public final B second;

    public Pair2(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public static <A, B> Pair2<A, B> of(A first, B second) {
        return new Pair2<>(first, second);
    }

    public static <A, B> Pair2<A, B> pairOf(A first, B second) {
        return new Pair2<>(first, second);
    }

    public static <K, V> Map<K, V> mapOf(K key, V value) {
        return Collections.singletonMap(key, value);
    }

    /** The key and value first, then each pair's entry, in that order. */
    @SafeVarargs
    public static <K, V> Map<K, V> mapOf(K key, V value, Pair2<K, V>... pairs) {
        return linkedMapOf(key, value, pairs);
    }

    @SafeVarargs
    public static <K, V> LinkedHashMap<K, V> linkedMapOf(K key, V value, Pair2<K, V>... pairs) {
        LinkedHashMap<K, V> map = new LinkedHashMap<>();
        map.put(key, value);
        for (Pair2<K, V> pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }

    public static <K, V> Map<K, V> singletonMap(K key, V value) {
        return Collections.singletonMap(key, value);
    }

    public static <K, V> Map<K, V> singleEntryMap(K key, V value) {
        return Collections.singletonMap(key, value);
    }

    /** A new map with the entries of map and then the given one. */
    public static <K, V> Map<K, V> extendMap(K key, V value, Map<K, V> map) {
        Map<K, V> extended = new LinkedHashMap<>(map);
        extended.put(key, value);
        return extended;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Pair2)) {
            return false;
        }
        Pair2<?, ?> that = (Pair2<?, ?>) other;
        return Preconditions2.areEqual(first, that.first) && Preconditions2.areEqual(second, that.second);
    }

    @Override
    public int hashCode() {
        return (first == null ? 0 : first.hashCode()) * 31 + (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }

    /** A one-time request for the worker class, its input made from the pairs. */
    public static UuidScopedRequest buildWorkRequest(WorkerClass worker, Pair2[] inputs) {
        Map<String, Object> values = new LinkedHashMap<>();
        for (Pair2 input : inputs) {
            values.put((String) input.first, input.second);
        }
        return new UuidScopedRequest(new RequestSpec(worker.workerClass.getName(), new WorkData(values), 0L),
                Collections.singleton(worker.workerClass.getName()), java.util.UUID.randomUUID());
    }
}
