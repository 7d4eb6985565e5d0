/*
 * Holds a supplier for a starting value and a transform of the element type onto itself; iteration
 * is delegated to a MappedSequenceIterator given this object.
 */
package app.core;

import java.util.Iterator;

public final class MappedSequence <T> implements Sequence <T> {
    public final Function0<T> source;
    public final Function1<T, T> transform;

    public MappedSequence(Function0<? extends T> source, Function1<? super T, ? extends T> transform) {
        this.source = (Function0<T>) source;
        this.transform = (Function1<T, T>) transform;
    }

    @Override
    public Iterator<T> iterator() {
        return new MappedSequenceIterator(this);
    }
}
