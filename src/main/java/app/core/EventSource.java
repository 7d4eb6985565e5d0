package app.core;

import kotlin.Lazy;

/**
 * A value made on first use and kept. The static helpers read a lazy flag.
 */
public interface EventSource<T> extends Lazy<T> {

    /** The source that gallery scrubbing events are logged under. */
    Integer GALLERY_SCRUBBING = 2;

    static boolean isTrue(EventSource flag) {
        return Boolean.TRUE.equals(flag.getValue());
    }

    static boolean isEnabled(EventSource flag) {
        return isTrue(flag);
    }

    static boolean isFlagSet(EventSource flag) {
        return isTrue(flag);
    }

    static boolean hasValue(EventSource flag) {
        return isTrue(flag);
    }
}
