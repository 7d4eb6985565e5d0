package app.core;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Another name of ObjectFactories, with the few factories only its callers use.
 */
public final class ObjectFactory extends ObjectFactories {
    private ObjectFactory() {}

    public static RuntimeException newRuntimeException(String message, Throwable cause) {
        return newRuntimeExceptionWithCause(message, cause);
    }

    public static <T> Set<T> newSet() {
        return new LinkedHashSet<>();
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }
}
