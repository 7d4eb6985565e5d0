/*
 * Makes an iterable of index-value pairs: each iterator call asks source for a fresh iterator and
 * wraps it in an IndexingIterator, so every pass starts again at index 0.
 */
package app.core;

import java.util.Iterator;

public final class IndexedIterable <T> implements Iterable<IndexedValue<? extends T>>, MutableIterableMarker {
    public final Function0<Iterator<T>> source;

    public IndexedIterable(Function0<? extends Iterator<? extends T>> source) {
        this.source = (Function0<Iterator<T>>) (Function0) source;
    }

    @Override
    public final Iterator<IndexedValue<? extends T>> iterator() {
        Iterator it = source.invoke();
        return new IndexingIterator<>(it);
    }
}
