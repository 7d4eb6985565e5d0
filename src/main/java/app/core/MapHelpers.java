package app.core;

import java.util.Iterator;
import java.util.Map;

public final class MapHelpers {
    public static Map.Entry nextEntry(Iterator iterator) {
        return (Map.Entry) iterator.next();
    }
}
