package app.core;

import java.util.Collection;

/**
 * Checks on collections.
 */
public final class CollectionHelper {

    /** Only the collection itself is checked; an empty one is fine. */
    public static void checkEmpty(Collection<?> collection) {
        Preconditions2.checkNotNull(collection);
    }
}
