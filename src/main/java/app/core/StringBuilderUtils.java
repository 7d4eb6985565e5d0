package app.core;

/**
 * Finishing a message builder.
 */
public final class StringBuilderUtils {

    public static String appendAndToString(StringBuilder builder, char last) {
        return builder.append(last).toString();
    }
}
