package app.core;

import java.util.NoSuchElementException;

/**
 * Steps through the ints of an IntRange.
 */
public final class IndexIterator extends core.IntIterator {
    private final int last;
    private int next;

    public IndexIterator(int first, int last) {
        this.next = first;
        this.last = last;
    }

    @Override
    public boolean hasNext() {
        return next <= last;
    }

    @Override
    public int nextInt() {
        if (next > last) {
            throw new NoSuchElementException();
        }
        return next++;
    }
}
