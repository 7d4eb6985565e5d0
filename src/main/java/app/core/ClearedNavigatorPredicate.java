/*
 * Tests whether a map entry's Reference key no longer reaches its referent, letting the navigator
 * registry drop entries with removeIf.
 */
package app.core;

import java.lang.ref.Reference;
import java.util.Map;
import java.util.function.Predicate;

public final class ClearedNavigatorPredicate<T> implements Predicate {
    public static final ClearedNavigatorPredicate INSTANCE;

    public ClearedNavigatorPredicate() {
    }

    static {
        ClearedNavigatorPredicate instance = new ClearedNavigatorPredicate();
        INSTANCE = instance;
    }

    @Override
    public final boolean test(Object value) {
        Map.Entry entry = (Map.Entry) value;
        Preconditions2.requireNonNull(entry, 0);
        Reference key = (Reference) entry.getKey();
        // A collected context leaves get() returning null, so the entry counts as cleared and is
        // removed.
        boolean cleared = BooleanUtils.isNull(key.get());
        return cleared;
    }
}
