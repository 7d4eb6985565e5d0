package X;

import java.util.ArrayList;
import java.util.Collection;

public final class _0AZ {
    /** An empty list sized for the elements of the given iterable. */
    public static <T> ArrayList<T> A03(Iterable<?> iterable) {
        return new ArrayList<>(iterable instanceof Collection ? ((Collection<?>) iterable).size() : 10);
    }
}
