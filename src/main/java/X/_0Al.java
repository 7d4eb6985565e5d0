package X;

import java.util.Arrays;
import java.util.List;

public final class _0Al {
    public static <T> List<T> A08(T[] elements) {
        return Arrays.asList(elements);
    }
}
