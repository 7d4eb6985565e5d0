package app.core;

import java.lang.ref.WeakReference;

/**
 * Class and reference helpers in the form of Kotlin's runtime.
 */
public final class RuntimeUtils {
    private RuntimeUtils() {}

    public static <T> Class<T> classOf(Class<T> type) {
        return type;
    }

    public static <T> WeakReference<T> weakReferenceTo(T value) {
        return new WeakReference<>(value);
    }

    public static IllegalStateException newException(String message) {
        return new IllegalStateException(message);
    }
}
