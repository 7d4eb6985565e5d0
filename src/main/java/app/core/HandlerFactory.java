package app.core;

public final class HandlerFactory {
    private HandlerFactory() {}

    /** Closes a "Name {field=value" description with its brace. */
    public static String newIllegalStateMessage(StringBuilder builder) {
        return builder.append('}').toString();
    }
}
