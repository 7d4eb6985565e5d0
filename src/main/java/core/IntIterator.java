package core;

import java.util.Iterator;

/**
 * An iterator over ints that hands them out unboxed.
 */
public abstract class IntIterator implements Iterator<Integer> {

    public abstract int nextInt();

    @Override
    public final Integer next() {
        return Integer.valueOf(nextInt());
    }
}
