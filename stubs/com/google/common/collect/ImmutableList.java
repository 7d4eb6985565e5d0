// Stand-in for Guava's ImmutableList: an unchangeable list, made through its Builder.
package com.google.common.collect;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ImmutableList<E> extends ImmutableCollection<E> {
    private final List<E> elements;

    ImmutableList(List<E> elements) {
        this.elements = new ArrayList<>(elements);
    }

    @Override
    public Iterator<E> iterator() {
        return java.util.Collections.unmodifiableList(elements).iterator();
    }

    @Override
    public int size() {
        return elements.size();
    }

    public static final class Builder<E> {
        private final ArrayList<E> elements = new ArrayList<>();

        public Builder<E> add(E element) {
            if (element == null) {
                throw new NullPointerException();
            }
            elements.add(element);
            return this;
        }

        public ImmutableList<E> build() {
            return new ImmutableList<>(elements);
        }
    }
}
