package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Gives the sequence's first element from its source, then each next one by transforming the
 * one before, and ends at the first null.
 */
public final class MappedSequenceIterator<T> implements Iterator<T> {
    private final MappedSequence<T> sequence;
    private T nextItem;
    /** -2 before the first element is made, -1 when the next one is not made yet, 1 when it is, 0 at the end. */
    private int state = -2;

    public MappedSequenceIterator(MappedSequence<T> sequence) {
        this.sequence = sequence;
    }

    private void advance() {
        nextItem = state == -2 ? sequence.source.invoke() : sequence.transform.invoke(nextItem);
        state = nextItem == null ? 0 : 1;
    }

    @Override
    public boolean hasNext() {
        if (state < 0) {
            advance();
        }
        return state == 1;
    }

    @Override
    public T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        state = -1;
        return nextItem;
    }
}
