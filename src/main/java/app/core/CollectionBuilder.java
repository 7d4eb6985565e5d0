/*
 * Base builder contract: add single elements or arrays, then build an ImmutableCollection; the int
 * constructor ignores its argument.
 */
package app.core;

import shaded.com.google.common.collect.ImmutableCollection;

public abstract class CollectionBuilder<E> {
    public abstract ImmutableCollection<E> build();

    public CollectionBuilder() {
    }

    public abstract CollectionBuilder<E> add(E e);

    public abstract CollectionBuilder<E> add(E... eArr);

    public CollectionBuilder(int i) {
    }
}
