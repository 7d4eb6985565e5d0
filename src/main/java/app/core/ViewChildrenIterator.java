package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks a filtered sequence, giving only the elements its predicate accepts, or a flat-mapped
 * one, giving every element of each source element's mapped iterator in turn.
 */
public final class ViewChildrenIterator<T> implements Iterator<T> {
    private final Iterator source;
    private final Function1 predicate;
    private final Function1 transform;
    private final Function1 iteratorTransform;
    private Iterator<T> inner;
    private T nextItem;
    private boolean ready;

    public ViewChildrenIterator(FilteredSequence sequence) {
        this.source = sequence.source.iterator();
        this.predicate = sequence.predicate;
        this.transform = null;
        this.iteratorTransform = null;
    }

    public ViewChildrenIterator(FlatMappedSequence sequence) {
        this.source = sequence.source.iterator();
        this.predicate = null;
        this.transform = sequence.transform;
        this.iteratorTransform = sequence.iteratorTransform;
    }

    @SuppressWarnings("unchecked")
    private boolean advance() {
        if (predicate != null) {
            while (source.hasNext()) {
                Object item = source.next();
                if (Boolean.TRUE.equals(predicate.invoke(item))) {
                    nextItem = (T) item;
                    return true;
                }
            }
            return false;
        }
        while (inner == null || !inner.hasNext()) {
            if (!source.hasNext()) {
                return false;
            }
            inner = (Iterator<T>) iteratorTransform.invoke(transform.invoke(source.next()));
        }
        nextItem = inner.next();
        return true;
    }

    @Override
    public boolean hasNext() {
        if (!ready) {
            ready = advance();
        }
        return ready;
    }

    @Override
    public T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        ready = false;
        T item = nextItem;
        nextItem = null;
        return item;
    }
}
