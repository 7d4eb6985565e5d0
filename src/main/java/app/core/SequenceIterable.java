/*
 * Adapts a Sequence to Iterable for use in for-each loops; each iterator call is passed straight
 * to the sequence.
 */
package app.core;

import java.util.Iterator;

public final class SequenceIterable implements Iterable, MutableIterableMarker {
    public final Sequence sequence;

    public SequenceIterable(Sequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public final Iterator iterator() {
        return this.sequence.iterator();
    }
}
