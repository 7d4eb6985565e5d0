package app.core;

/**
 * A node of an analytics event's parameter tree: maps and arrays made by one factory, linked to
 * their parent, and filled only while mutable.
 */
public abstract class EventParamsBase {
    public final Factory paramsFactory;
    public EventParamsBase parent;
    public boolean mutable = true;

    public EventParamsBase(Factory paramsFactory) {
        this.paramsFactory = paramsFactory;
    }

    public final void initialize() {
        mutable = true;
    }

    /** The node as JSON (an object or an array). */
    public abstract Object toJson();

    static Object toJsonValue(Object value) {
        if (value instanceof EventParamsBase) {
            return ((EventParamsBase) value).toJson();
        }
        return value == null ? org.json.JSONObject.NULL : value;
    }

    /** Makes the maps and arrays of one event. */
    public static final class Factory {
        public EventMap createMap() {
            return new EventMap(this);
        }

        public EventArray createArray() {
            return new EventArray(this);
        }
    }
}
