package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Copies of collections as lists and sets.
 */
public final class SetFactory {

    public static List copyOf(Collection items) {
        return new ArrayList(items);
    }

    public static <T> List<T> copyValues(Collection<T> items) {
        return new ArrayList<>(items);
    }

    /** The first count items, or all of them when there are fewer. */
    public static List firstN(List items, int count) {
        return new ArrayList(items.subList(0, Math.min(count, items.size())));
    }

    public static List keysCopy(Set keys) {
        return new ArrayList(keys);
    }

    public static ArrayList plusList(Collection first, Collection second) {
        ArrayList list = new ArrayList(first.size() + second.size());
        list.addAll(first);
        list.addAll(second);
        return list;
    }

    public static Set toSet(Collection items) {
        return new LinkedHashSet(items);
    }
}
