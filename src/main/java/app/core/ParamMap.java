package app.core;

import java.util.LinkedHashMap;

/**
 * Parameters of one logged player event, in the order they were put.
 */
public final class ParamMap extends LinkedHashMap<String, Object> {
    public ParamMap(int ignored) {}
}
