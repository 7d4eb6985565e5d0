package app.core;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Small collection and string helpers of the media code.
 */
public final class StdlibHelpers {
    private StdlibHelpers() {}

    public static <T> Set<T> setOf(T[] items) {
        Set<T> set = new LinkedHashSet<>();
        for (T item : items) {
            set.add(item);
        }
        return set;
    }

    /** The builder's text, then suffix, then value. */
    public static String appendAndBuild(String suffix, StringBuilder builder, long value) {
        return builder.append(suffix).append(value).toString();
    }
}
