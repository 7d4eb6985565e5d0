package app.core;

/**
 * Writes values into a logged event's parameters.
 */
public final class ParamWriter {
    private ParamWriter() {}

    public static void put(ParamMap event, String key, int value) {
        event.put(key, value);
    }

    public static void put(ParamMap event, String key, boolean value) {
        event.put(key, value);
    }
}
