// Stand-in for Guava's Joiner: appends items with a separator between them.
// Relocated out of com.google.common: the app calls it by minified member names, while the real Guava
// (which Robolectric itself needs first on the class path) keeps the original package.
package shaded.com.google.common.base;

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
