package app.core;

import java.util.Iterator;

/** Iterates over a source iterator, giving transform of each element. */
public abstract class TransformingIterator<F, T> implements Iterator<T> {
    public final Iterator<? extends F> source;

    public TransformingIterator(Iterator<? extends F> source) {
        this.source = source;
    }

    public abstract T transform(F from);

    @Override
    public final boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public final T next() {
        return transform(source.next());
    }

    @Override
    public final void remove() {
        source.remove();
    }
}
