// Stand-in for Room's invalidation tracker, which keeps SQLite triggers that record changed
// tables for observers. Nothing here observes tables, so there are no triggers to sync.
package androidx.room;

import kotlin.Unit;

public final class TriggerBasedInvalidationTracker {
    /** Syncs the triggers with the observed tables; never suspends. */
    public Object A05(Object continuation) {
        return Unit.INSTANCE;
    }
}
