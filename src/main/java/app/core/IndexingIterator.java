/*
 * Pairs each element of the wrapped iterator with a running counter starting at 0, returned as
 * IndexedValue; hasNext just forwards, and remove always throws.
 */
package app.core;

import java.util.Iterator;

public final class IndexingIterator <T> implements Iterator, MutableIterableMarker {

    public int index;
    public final Iterator<T> iterator;

    public IndexingIterator(Iterator<? extends T> iterator) {

        Checks.checkNotNullParameter(iterator, 0);
        this.iterator = (Iterator<T>)iterator;
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        int current = index;
        index = current + 1;
        // Once index Integer.MAX_VALUE has been handed out, the counter wraps negative, and that
        // call takes the overflow path instead of reading an element.
        if (current < 0) {
            ListFactory.throwIndexOverflow();
            throw ErrorFactory.createAndThrow();
        } else {
            T value = this.iterator.next();
            return new IndexedValue<>(current, value);
        }

    }

    @Override
    public final void remove() {
        throw BooleanUtil.newUnsupportedOperation();
    }
}
