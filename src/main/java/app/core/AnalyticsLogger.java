/*
 * Defines a generic analytics logger over caller-chosen event, map and array-of-map types. An
 * implementation creates an event, gets its map, nests further maps and puts typed values under
 * string keys, and can stamp the event with a time. The two provided methods do none of that: they
 * write a single line to the Android log instead.
 */
package app.core;

public interface AnalyticsLogger<TAnalyticsEvent, TMap, TArrayOfMap> {
    Object getContext();
    TAnalyticsEvent createEvent();
    void logMeta(Object first, Object second, String message);
    void putDouble(TMap map, String key, double value);
    void putLong(TMap map, String key, long value);
    void putLongArray(TMap map, String key, long[] value);
    void putBoolean(TMap map, String key, boolean value);
    void putInt(TMap map, String key, int value);
    void putIntArray(TMap map, String key, int[] value);
    void putString(TMap map, String key, String value);
    void putStringArray(TMap map, String key, String[] value);
    void putStringArrayValues(TMap map, String key, String[] value);
    void putStringList(TMap map, String key, String[] value);
    void putStrings(TMap map, String key, String[] value);
    TMap getEventMap(TAnalyticsEvent event);
    TMap putNestedMap(TMap map, String key);
    TMap newMapFromArray(TArrayOfMap value);

    void setTimestamp(TAnalyticsEvent event, long timestamp);

    /** Logs an event of the OS's analytics with its extras. */
    default void log(com.lorletix.os.AnalyticsEvent event) {
        // The logged line is the event's name, one space, then whatever its extras print as;
        // implementations may override this default.
        android.util.Log.i("Analytics", event.name + " " + event.getExtras());
    }

    /** Logs a change to the gallery's media cache: the action and the ids it touched. */
    static void logEvent(android.content.Context context, String action, java.util.List ids) {
        // The context argument is not used here; the action is joined straight onto the prefix, so
        // action "add" gives the tag text gallery_media_cache_add followed by the ids list.
        android.util.Log.i("AnalyticsLogger", "gallery_media_cache_" + action + " " + ids);
    }
}
