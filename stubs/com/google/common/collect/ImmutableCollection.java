// Stand-in for Guava's ImmutableCollection: a collection that refuses changes (AbstractCollection
// refuses add, and the subclasses' iterators refuse remove).
package com.google.common.collect;

import java.util.AbstractCollection;

public abstract class ImmutableCollection<E> extends AbstractCollection<E> {
}
