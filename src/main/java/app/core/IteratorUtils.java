package app.core;

import java.util.Iterator;

public final class IteratorUtils {
    public static String nextString(Iterator<?> iterator) {
        return (String) iterator.next();
    }
}
