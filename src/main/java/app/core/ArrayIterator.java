/*
 * Walks an array forward through a public index, stopping once index reaches size, which starts as
 * the array length; next does no bounds check of its own, and remove always throws.
 */
package app.core;

import java.util.Iterator;

public final class ArrayIterator <T> implements Iterator<T> {

    public int index;
    public final T[] array;
    public int size;


    public ArrayIterator(T[] array){
        this.array = array;
        this.size = array.length;
    }

    @Override
    public final boolean hasNext() {
        return BooleanUtil.isLess(this.index, this.size);
    }

    @Override
    public final T next() {
        return this.array[this.index++];
    }

    @Override
    public final void remove() {
        throw CollectionFactory.newUnsupportedOperation();
    }
}
