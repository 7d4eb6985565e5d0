// Stand-in for Guava's Joiner: appends items with a separator between them.
package com.google.common.base;

import java.util.Iterator;

public final class Joiner {
    private Joiner() {}

    /** Appends the items of parts to builder, separator between each two. */
    public static StringBuilder A00(String separator, StringBuilder builder, Iterator<?> parts) {
        if (parts.hasNext()) {
            builder.append(parts.next());
            while (parts.hasNext()) {
                builder.append(separator);
                builder.append(parts.next());
            }
        }
        return builder;
    }
}
