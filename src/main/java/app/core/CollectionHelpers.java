package app.core;

import java.util.Iterator;
import java.util.Map;

public final class CollectionHelpers {
    public static Iterator entryIterator(Map map) {
        return map.entrySet().iterator();
    }

    /** The value of the next map entry. */
    public static Object nextItem(Iterator iterator) {
        return ((Map.Entry) iterator.next()).getValue();
    }

    public static <T> T nextElement(Iterator<?> iterator) {
        return (T) iterator.next();
    }

    public static void removeNext(Iterator iterator) {
        iterator.next();
        iterator.remove();
    }

    public static boolean countsEqual(int a, int b) {
        return a == b;
    }

    public static String buildMessage(String prefix, StringBuilder builder, int value) {
        builder.append(prefix);
        builder.append(value);
        return builder.toString();
    }
}
