package core;

public final class StringBuilders {
    /** prefix followed by suffix, e.g. ("RequestStreamData", "Chat") gives "RequestStreamDataChat". */
    public static StringBuilder prefixed(String prefix, String suffix) {
        return new StringBuilder(prefix).append(suffix);
    }

    /** first and second joined by separator. */
    public static String joinWith(String separator, String first, String second) {
        return first + separator + second;
    }
}
