/*
 * Serialized form of a context, stored as an array of its elements. readResolve rebuilds the
 * context by adding each element, in array order, starting from EmptyContext.
 */
package app.core;

import java.io.Serializable;

public final class SerializedContext implements Serializable {
    public static final long serialVersionUID = 0L;
    public final CoroutineContextHolder[] elements;

    public SerializedContext(CoroutineContextHolder[] elements) {
        this.elements = elements;
    }

    private Object readResolve() {
        CoroutineContextHolder[] arr = this.elements;
        CoroutineContextHolder ctx = EmptyContext.INSTANCE;
        //noinspection ForLoopReplaceableByForEach
        for (int i = 0; i < arr.length; i++) {
            CoroutineContextHolder c = arr[i];
            // EmptyContext.plus returns its argument, so the first element becomes the context
            // itself. An empty array resolves to EmptyContext.INSTANCE.
            ctx = ctx.plus(c);
        }
        return ctx;
    }
}
