/*
 * Holds a source sequence and a Boolean-returning predicate; iteration is delegated to a
 * ViewChildrenIterator given this object.
 */
package app.core;

import java.util.Iterator;

public final class FilteredSequence <T> implements Sequence<T> {
    public final Sequence<T> source;

    public final Function1<T, Boolean> predicate;

    /**
     * Takes the predicate first and the source second.
     */
    public FilteredSequence(Function1 predicate, Sequence source) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public final Iterator<T> iterator() {
        return new ViewChildrenIterator(this);
    }


}
