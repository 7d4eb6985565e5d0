package app.core;

/**
 * Values shared by the local media fields: a field that is not known reads as DEFAULT_VALUE.
 */
public final class LocalMediaFields {
    public static final String DEFAULT_VALUE = "";

    private LocalMediaFields() {}
}
