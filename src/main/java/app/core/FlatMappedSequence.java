/*
 * Holds a source sequence, a transform from each element to an intermediate value, and a second
 * function from that value to an iterator; iteration is delegated to a ViewChildrenIterator given
 * this object.
 */
package app.core;

import java.util.Iterator;

public final class FlatMappedSequence <T, R, E> implements Sequence<E> {
    public final Sequence <T> source;

    public final Function1<T, R> transform;
    public final Function1<R, Iterator<E>> iteratorTransform;

    public FlatMappedSequence(Function1 transform, Function1 iteratorTransform, Sequence source) {
        this.source = source;
        this.transform = transform;
        this.iteratorTransform = iteratorTransform;
    }

    @Override
    public final Iterator<E> iterator() {
        return new ViewChildrenIterator(this);
    }

}
