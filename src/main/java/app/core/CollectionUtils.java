package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Collection reads and copies.
 */
public final class CollectionUtils {

    /** Whether the collection holds item; false for null, which some sets refuse. */
    public static boolean contains(Collection<?> items, Object item) {
        return item != null && items.contains(item);
    }

    public static boolean contains(Object[] items, Object item) {
        for (Object candidate : items) {
            if (Preconditions2.areEqual(candidate, item)) {
                return true;
            }
        }
        return false;
    }

    public static <T> Set<T> copyToSet(Collection<T> items) {
        return new LinkedHashSet<>(items);
    }

    /** The elements of each inner collection, one after another. */
    public static List flatten(Iterable<? extends Iterable> items) {
        List flat = new ArrayList();
        for (Iterable inner : items) {
            for (Object item : inner) {
                flat.add(item);
            }
        }
        return flat;
    }

    public static Iterator iterate(Map map) {
        return map.entrySet().iterator();
    }

    public static <T> T removeLast(List<T> list) {
        return list.remove(list.size() - 1);
    }

    public static List toList(Collection items) {
        return new ArrayList(items);
    }

    public static Iterator valuesIterator(Map map) {
        return map.values().iterator();
    }
}
