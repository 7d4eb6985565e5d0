package app.core;

/**
 * Shared codes: media sort orders (name, date, size, duration) and media item types (image,
 * 3D model, video).
 */
public final class IntegerValues {
    public static final Integer DEFAULT = 0;
    public static final Integer DATE_OR_3D = 1;
    public static final Integer VIDEO_OR_DURATION = 2;
    public static final Integer SIZE = 3;

    private IntegerValues() {}
}
