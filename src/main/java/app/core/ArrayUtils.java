package app.core;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class ArrayUtils {
    public static <T> Set<T> toSet(T[] items) {
        return new LinkedHashSet<>(Arrays.asList(items));
    }

    /** Refuses a null among the first length elements, naming its index. */
    public static void checkElementsNotNull(Object[] items, int length) {
        for (int i = 0; i < length; i++) {
            if (items[i] == null) {
                throw new NullPointerException("at index " + i);
            }
        }
    }
}
