package core;

import java.util.LinkedHashSet;

/**
 * Collection factories in the form of Kotlin's.
 */
public final class ArrayListFactory {
    private ArrayListFactory() {}

    public static <T> LinkedHashSet<T> newLinkedHashSet() {
        return new LinkedHashSet<>();
    }
}
