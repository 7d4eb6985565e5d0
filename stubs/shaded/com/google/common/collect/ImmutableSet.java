// Stand-in for Guava's ImmutableSet: an unchangeable set in insertion order.
// Relocated out of com.google.common: the app calls it by minified member names, while the real Guava
// (which Robolectric itself needs first on the class path) keeps the original package.
package shaded.com.google.common.collect;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public abstract class ImmutableSet<E> extends ImmutableCollection<E> implements Set<E> {
    /** A set of the collection's elements. */
    public static <E> ImmutableSet<E> A01(Collection<? extends E> elements) {
        if (elements instanceof ImmutableSet) {
            return (ImmutableSet<E>) elements;
        }
        return A03(elements.toArray(), elements.size());
    }

    /** A set of the first n elements of the array, duplicates dropped. */
    public static <E> ImmutableSet<E> A03(Object[] elements, int n) {
        if (n == 0) {
            return (ImmutableSet<E>) RegularImmutableSet.A05;
        }
        if (n == 1) {
            return new SingletonImmutableSet<>((E) elements[0]);
        }
        return new RegularImmutableSet<>((Collection<E>) Arrays.asList(elements).subList(0, n));
    }

    /** The set's iterator. */
    public final Iterator<E> A0K_2() {
        return iterator();
    }

    @Override
    public boolean equals(Object other) {
        return other == this || (other instanceof Set && ((Set<?>) other).size() == size() && containsAll((Set<?>) other));
    }

    @Override
    public int hashCode() {
        int hash = 0;
        for (E e : this) {
            hash += e.hashCode();
        }
        return hash;
    }
}
