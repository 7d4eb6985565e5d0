package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * List factories in the form of Kotlin's.
 */
public final class ListFactory {
    private ListFactory() {}

    /** The element type comes from the target, as with Kotlin's arrayListOf on a raw array. */
    @SuppressWarnings("unchecked")
    public static <T> ArrayList<T> newArrayList(Object[] items) {
        return new ArrayList<>((List<T>) Arrays.asList(items));
    }

    public static <T> List<T> listOf(T[] items) {
        return Arrays.asList(items);
    }

    /** Kotlin's throw for an index past Integer.MAX_VALUE (ArithmeticException "Index overflow has happened."). */
    public static void throwIndexOverflow() {
        kotlin.collections.CollectionsKt.throwIndexOverflow();
    }
}
