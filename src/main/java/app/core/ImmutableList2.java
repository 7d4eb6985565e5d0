package app.core;

import java.util.Collections;
import java.util.List;

/**
 * Freezes a filled result list.
 */
public final class ImmutableList2 {
    private ImmutableList2() {}

    public static List<Object> build(ResultListBuilder builder) {
        return Collections.unmodifiableList(new java.util.ArrayList<>(builder));
    }
}
