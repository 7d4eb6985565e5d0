/*
 * Append-only array storage for immutable-collection builders: elements are written into contents
 * at index size, and ensureCapacity grows or un-shares the array before every write.
 */
package app.core;

import com.google.common.base.Preconditions;

import java.util.Arrays;

public abstract class ArrayBuilder<E> extends CollectionBuilder<E> {
    /**
     * Set when contents may be referenced elsewhere; ensureCapacity then copies the array before
     * the next write into it.
     */
    public boolean arrayShared;
    public Object[] contents;
    public int size;

    @Override // X.CollectionBuilder
    public CollectionBuilder<E> add(E e) {
        // Single-element add is not supported here and ends in ErrorFactory's error; SetBuilder
        // overrides it.
        throw ErrorFactory.createAndThrow();
    }

    /**
     * Leaves contents null, so a subclass must allocate it before ensureCapacity reads its length.
     */
    public ArrayBuilder() {
        super(0);
    }

    public ArrayBuilder<E> addElement(E e) {
        Preconditions.checkNotNull(e);
        ensureCapacity(this, 1);
        Object[] objArr = this.contents;
        int i = this.size;
        this.size = i + 1;
        objArr[i] = e;
        return this;
    }

    public static void ensureCapacity(ArrayBuilder arrayBuilder, int i) {
        Object[] objArr = arrayBuilder.contents;
        int length = objArr.length;
        int i2 = arrayBuilder.size + i;
        // A negative sum means size + i overflowed int.
        if (i2 < 0) {
            throw CollectionFactory.newIllegalArgumentMessage("cannot store more than Integer.MAX_VALUE elements");
        } else if (i2 > length) {
            // Grow by half plus one; if that is still short, round up to the next power of two, so
            // 4 slots needing 14 gives 7 and then 16.
            int i3 = length + (length >> 1) + 1;
            if (i3 < i2) {
                i3 = Integer.highestOneBit(i2 - 1) << 1;
            }
            if (i3 < 0) {
                i3 = Integer.MAX_VALUE;
            }
            arrayBuilder.contents = Arrays.copyOf(objArr, i3);
            arrayBuilder.arrayShared = false;
        } else if (arrayBuilder.arrayShared) {
            arrayBuilder.contents = (Object[]) objArr.clone();
            arrayBuilder.arrayShared = false;
        }
    }

    @Override // X.CollectionBuilder
    public CollectionBuilder<E> add(E... eArr) {
        int length = eArr.length;
        ArrayUtils.checkElementsNotNull(eArr, length);
        ensureCapacity(this, length);
        System.arraycopy(eArr, 0, this.contents, this.size, length);
        this.size += length;
        return this;
    }
}
