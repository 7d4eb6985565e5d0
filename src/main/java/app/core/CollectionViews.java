package app.core;

import com.google.common.base.Predicate;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Filtered sets and set hashes.
 */
public final class CollectionViews {

    /** The elements that the predicate accepts, in the set's order. */
    public static <T> Set<T> filter(Predicate<? super T> predicate, Set<T> set) {
        Set<T> filtered = new LinkedHashSet<>();
        for (T item : set) {
            if (predicate.apply(item)) {
                filtered.add(item);
            }
        }
        return filtered;
    }

    /** The hash a set has by contract: the sum of its elements' hashes. */
    public static int setHashCode(Set<?> set) {
        int hash = 0;
        for (Object item : set) {
            hash += item != null ? item.hashCode() : 0;
        }
        return hash;
    }
}
