package app.core;

import java.util.Iterator;
import java.util.Map;

public final class HandlerFactory {
    private HandlerFactory() {}

    /** Closes a "Name {field=value" description with its brace. */
    public static String newIllegalStateMessage(StringBuilder builder) {
        return builder.append('}').toString();
    }

    public static Iterator entryIterator(Map map) {
        return map.entrySet().iterator();
    }

    public static void appendBuilder(StringBuilder builder, StringBuilder part) {
        builder.append((CharSequence) part);
    }
}
