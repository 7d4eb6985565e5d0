/*
 * Minimal contract shared by the sequence types: supply an iterator over the elements.
 */
package app.core;

import java.util.Iterator;

public interface Sequence <T> {
    Iterator<T> iterator();
}
