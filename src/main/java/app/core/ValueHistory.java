/*
 * History of values for one key, newest first in a deque; it starts with one entry built from the
 * constructor's value and source.
 */
package app.core;

import java.util.Deque;

public final class ValueHistory<V> {

    public final Deque<ValueEntry<V>> values = ArrayListFactory.newLinkedList();

    public final Clock clock;

    public ValueHistory(Clock clock, Object v, String str) {
        this.clock = clock;
        this.values.addFirst(new ValueEntry<>(str, v));
    }
}
