/*
 * A shared, stateless predicate over map entries that keeps the entries whose LayerEntry value is
 * marked visible; a value of any other type fails the cast.
 */
package app.core;

import java.util.Map;
import java.util.function.Predicate;

public final class VisibleLayerPredicate<T> implements Predicate {
    public static final VisibleLayerPredicate INSTANCE = new VisibleLayerPredicate();

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        Preconditions2.checkNotNullParameter(entry, 0);
        return ((LayerEntry) entry.getValue()).visible;
    }
}
