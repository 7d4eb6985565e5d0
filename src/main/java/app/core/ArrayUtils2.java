package app.core;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class ArrayUtils2 {
    private ArrayUtils2() {}

    /** The elements in array order, each once. */
    public static <T> Set<T> toSet(T[] elements) {
        return new LinkedHashSet<>(Arrays.asList(elements));
    }

    public static <T> List<T> asList(T[] elements) {
        return Arrays.asList(elements);
    }
}
