package X;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

public final class _0MP {
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static <K, V> Map<K, V> A0X() {
        return Collections.emptyMap();
    }
}
