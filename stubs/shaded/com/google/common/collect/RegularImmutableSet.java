// Stand-in for Guava's RegularImmutableSet: an ImmutableSet of any size.
// Relocated out of com.google.common: the app calls it by minified member names, while the real Guava
// (which Robolectric itself needs first on the class path) keeps the original package.
package shaded.com.google.common.collect;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class RegularImmutableSet<E> extends ImmutableSet<E> {
    /** The empty set. */
    public static final ImmutableSet<Object> A05 = new RegularImmutableSet<>(Collections.emptySet());

    private final Set<E> elements;

    RegularImmutableSet(Collection<E> elements) {
        this.elements = Collections.unmodifiableSet(new LinkedHashSet<>(elements));
    }

    @Override
    public Iterator<E> iterator() {
        return elements.iterator();
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public boolean contains(Object o) {
        return elements.contains(o);
    }
}
