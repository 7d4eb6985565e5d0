package app.core;

import java.util.AbstractList;

/**
 * The shared empty list, typed for any element.
 */
public final class EmptyItemList extends AbstractList {
    public static final EmptyItemList INSTANCE = new EmptyItemList();

    private EmptyItemList() {}

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }
}
