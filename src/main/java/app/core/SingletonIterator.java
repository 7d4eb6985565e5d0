/*
 * Yields one value exactly once: pending starts true, the first next clears it and returns value,
 * and later next calls throw; remove always throws.
 */
package app.core;

import java.util.Iterator;

public final class SingletonIterator implements Iterator, MutableIterableMarker {

    public final Object value;
    public boolean pending;

    public SingletonIterator(Object value){
        this.value = value;
        this.pending = true;
    }

    @Override
    public final boolean hasNext() {
        return this.pending;
    }

    @Override
    public final Object next() {
        // A second call fails here through ExceptionHelper rather than returning value again.
        if (!this.pending) {
            throw ExceptionHelper.newNoSuchElementException();
        }

        this.pending = false;
        return this.value;
    }


    @Override
    public final void remove() {
        throw BooleanUtil.newUnsupportedOperation();
    }



}
