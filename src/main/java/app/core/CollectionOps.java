package app.core;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Collection helpers of the gallery workers.
 */
public final class CollectionOps {
    private CollectionOps() {}

    /** A new list of first's elements followed by second's. */
    public static ArrayList plus(Collection first, Collection second) {
        ArrayList result = new ArrayList(first.size() + second.size());
        result.addAll(first);
        result.addAll(second);
        return result;
    }
}
