/*
 * Walks an array forward through a public index, comparing against the array's current length on
 * each hasNext, and turns a read past the end into NoSuchElementException instead of
 * ArrayIndexOutOfBoundsException; remove always throws.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ArrayIteratorSafe <T> implements Iterator<T>, MutableIterableMarker {

    public int index;
    public final T[] array;


    public ArrayIteratorSafe(T[] array){
        this.array = array;
    }


    public static ArrayIteratorSafe of(Object[] array){
        Checks.checkNotNullParameter(array, 0);
        return new ArrayIteratorSafe<>(array);
    }

    @Override
    public final boolean hasNext() {
        return BooleanUtil.isLess(index, this.array.length);
    }

    @Override
    public final T next() {
        try {
            return this.array[this.index++];
        } catch (ArrayIndexOutOfBoundsException e){
            // Undoes the increment so index stays at the length; e.g. with two elements, a third
            // next leaves index at 2, not 3, so later calls fail the same way.
            this.index--;
            String message = e.getMessage();
            throw new NoSuchElementException(message);
        }

    }

    @Override
    public final void remove() {
        throw BooleanUtil.newUnsupportedOperation();
    }
}
