/*
 * Collects non-null elements into ArrayBuilder's array, starting with four slots. build then
 * returns an ImmutableSet chosen by the count: the shared empty set for zero, a singleton for one,
 * or ImmutableSet.A03 over the array otherwise.
 */
package app.core;

import com.google.common.base.Preconditions;
import shaded.com.google.common.collect.ImmutableSet;
import shaded.com.google.common.collect.RegularImmutableSet;
import shaded.com.google.common.collect.SingletonImmutableSet;

import java.util.Objects;

public final class SetBuilder<E> extends ArrayBuilder<E> {
    @Override // X.ArrayBuilder, X.CollectionBuilder
    public final CollectionBuilder add(Object obj) {
        addNonNull(obj);
        return this;
    }

    @Override // X.ArrayBuilder, X.CollectionBuilder
    public final CollectionBuilder add(Object[] objArr) {
        // Array adds go to ArrayBuilder.add, which checks elements with ArrayUtils rather than
        // addNonNull.
        super.add((E[]) objArr);
        return this;
    }

    public final void addNonNull(Object obj) {
        Preconditions.checkNotNull(obj);
        // The super call avoids re-entering the overriding addElement, which itself calls
        // addNonNull.
        super.addElement((E) obj);
    }

    @Override // X.ArrayBuilder
    public final ArrayBuilder addElement(Object obj) {
        addNonNull(obj);
        return this;
    }

    @Override // X.CollectionBuilder
    public final ImmutableSet<E> build() {
        int i = this.size;
        if (i == 0) {
            return (ImmutableSet<E>) RegularImmutableSet.A05;
        }
        if (i == 1) {
            Object obj = this.contents[0];
            Objects.requireNonNull(obj);
            return new SingletonImmutableSet(obj);
        }
        ImmutableSet<E> set = ImmutableSet.A03(this.contents, i);
        this.size = set.size();
        // Marks contents as handed to A03, so the next ensureCapacity clones it before any later
        // add writes.
        this.arrayShared = true;
        return set;
    }

    public SetBuilder() {
        this.contents = new Object[4];
        this.size = 0;
    }
}
