package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * List factories in the form of Kotlin's.
 */
public final class ListFactory {
    private ListFactory() {}

    public static <T> ArrayList<T> newArrayList(T[] items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    public static <T> List<T> listOf(T[] items) {
        return Arrays.asList(items);
    }
}
