/*
 * Tests a map entry keyed by a Reference and is true once the referent has been cleared, so
 * removeIf can drop the fallback registry's stale entries.
 */
package app.core;

import java.lang.ref.Reference;
import java.util.Map;
import java.util.function.Predicate;

public final class ClearedFallbackPredicate<T> implements Predicate {
    public static final ClearedFallbackPredicate INSTANCE;

    public ClearedFallbackPredicate() {
    }

    static {
        ClearedFallbackPredicate instance = new ClearedFallbackPredicate();
        INSTANCE = instance;
    }

    @Override
    public final boolean test(Object value) {
        Map.Entry entry = (Map.Entry) value;
        Preconditions2.requireNonNull(entry, 0);

        Reference key = (Reference) entry.getKey();
        // key.get() returns null after the referent is collected, and that null is what marks the
        // entry for removal.
        boolean cleared = BooleanUtils.isNull(key.get());
        return cleared;
    }
}
