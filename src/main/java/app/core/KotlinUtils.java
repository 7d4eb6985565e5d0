package app.core;

import android.util.Pair;

/**
 * Boxing and string helpers of the player view.
 */
public final class KotlinUtils {
    private KotlinUtils() {}

    public static Long zeroLong() {
        return 0L;
    }

    public static Object[] singletonArray(Object value) {
        return new Object[]{value};
    }

    public static String appendAndToString(String suffix, StringBuilder builder) {
        return builder.append(suffix).toString();
    }

    public static boolean isFirstTrue(Pair<Boolean, ?> pair) {
        return Boolean.TRUE.equals(pair.first);
    }
}
