package core;

public final class EventTypes {
    /** Every event that carries a ValueWrapper fans out by value. */
    public static boolean isValueEvent(String eventName) {
        return eventName != null;
    }
}
