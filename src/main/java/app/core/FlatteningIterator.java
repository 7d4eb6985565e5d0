/*
 * Walks a tree depth-first in pre-order: each element is returned, and when transform maps it to a
 * non-empty iterator, the current iterator is pushed on stack and that child iterator becomes
 * current. hasNext only asks the current iterator, so next must pop exhausted iterators before it
 * returns.
 */
package app.core;

import java.util.Iterator;
import java.util.List;

public final class FlatteningIterator <T> implements Iterator<T>, MutableIterableMarker {

    public final Function1<T, Iterator<T>> transform;
    public final List<Iterator<T>> stack;
    public Iterator<? extends T> iterator;


    public FlatteningIterator(Iterator<? extends T> iterator, Function1<? super T, ? extends Iterator<? extends T>> transform) {
        super();
        this.transform = (Function1<T, Iterator<T>>) (Function1) transform;
        this.stack = CollectionFactory.newArrayList();
        this.iterator = iterator;
    }

    @Override
    public final boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public final T next() {
        T result = iterator.next();
        Iterator<T> it = transform.invoke(result);
        if(it != null){
            if(it.hasNext()){
                stack.add((Iterator<T>) iterator);
                this.iterator = it;
                return result;
            }
        }

        // Example: root [a, b] where only a has children [c]: next gives a and descends; next
        // gives c, finds [c] done and pops back to the root; next gives b.
        while (!iterator.hasNext() && !stack.isEmpty()){
            this.iterator = CollectionUtils.removeLast(stack);
            CollectionHelper.checkEmpty(stack);
        }

        return result;
    }

    @Override
    public final void remove() {
        throw BooleanUtil.newUnsupportedOperation();
    }
}
