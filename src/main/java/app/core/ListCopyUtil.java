package app.core;

import java.util.ArrayList;
import java.util.Collection;

/**
 * New empty lists sized for the items of another collection, which the caller then fills.
 */
public final class ListCopyUtil {

    private static int sizeOf(Iterable items) {
        return items instanceof Collection ? ((Collection) items).size() : 10;
    }

    public static ArrayList copy(Iterable items) {
        return new ArrayList(sizeOf(items));
    }

    public static ArrayList copyOf(Iterable items) {
        return new ArrayList(sizeOf(items));
    }

    /** A map capacity that holds one entry per item without growing. */
    public static int mapCapacity(Iterable items) {
        int size = sizeOf(items);
        return size < 3 ? Math.max(size + 1, 16) : Math.max((int) (size / 0.75f + 1.0f), 16);
    }

    public static ArrayList mutableCopy(Iterable items) {
        return new ArrayList(sizeOf(items));
    }

    public static ArrayList newListFor(Iterable items) {
        return new ArrayList(sizeOf(items));
    }

    public static ArrayList newSizedList(Iterable items) {
        return new ArrayList(sizeOf(items));
    }

    public static ArrayList withCapacityOf(Iterable items) {
        return new ArrayList(sizeOf(items));
    }
}
