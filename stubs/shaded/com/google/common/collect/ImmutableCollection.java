// Stand-in for Guava's ImmutableCollection: a collection that refuses changes (AbstractCollection
// refuses add, and the subclasses' iterators refuse remove).
// Relocated out of com.google.common: the app calls it by minified member names, while the real Guava
// (which Robolectric itself needs first on the class path) keeps the original package.
package shaded.com.google.common.collect;

import java.util.AbstractCollection;

public abstract class ImmutableCollection<E> extends AbstractCollection<E> {
}
