package app.core;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * The shared empty, read-only list under the name its callers use (see EmptyList).
 */
public final class EmptyItems extends AbstractList<Object> implements RandomAccess {
    public static final EmptyItems INSTANCE = new EmptyItems();

    private EmptyItems() {
    }

    @Override
    public int size() {
        return 0;
    }

    @Override
    public Object get(int index) {
        return EmptyList.INSTANCE.get(index);
    }
}
