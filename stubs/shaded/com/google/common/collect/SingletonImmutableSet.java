// Stand-in for Guava's SingletonImmutableSet: an ImmutableSet of one element.
// Relocated out of com.google.common: the app calls it by minified member names, while the real Guava
// (which Robolectric itself needs first on the class path) keeps the original package.
package shaded.com.google.common.collect;

import java.util.Collections;
import java.util.Iterator;

public final class SingletonImmutableSet<E> extends ImmutableSet<E> {
    private final E element;

    public SingletonImmutableSet(E element) {
        this.element = element;
    }

    @Override
    public Iterator<E> iterator() {
        return Collections.singleton(element).iterator();
    }

    @Override
    public int size() {
        return 1;
    }

    @Override
    public boolean contains(Object o) {
        return element.equals(o);
    }
}
