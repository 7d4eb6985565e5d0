package app.core;

public final class StringBuilders {
    public static StringBuilder of(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static StringBuilder startWith(String first, String second) {
        return of(first, second);
    }

    public static String build(StringBuilder builder) {
        return builder.toString();
    }
}
