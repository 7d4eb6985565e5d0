/*
 * Mutable int box shared between callers, such as ArrayFillerFunction's write index. Both
 * constructors leave element at 0.
 */
package app.core;

import java.io.Serializable;

public final class IntCursor
        implements Serializable {
    public int element;

    public IntCursor() {}

    public IntCursor(int i) {}

    public final String toString() {
        return String.valueOf(this.element);
    }
}
