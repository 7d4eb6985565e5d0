package app.core;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class ArrayUtils {
    public static <T> Set<T> toSet(T[] items) {
        return new LinkedHashSet<>(Arrays.asList(items));
    }
}
