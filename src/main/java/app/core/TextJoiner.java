package app.core;

public final class TextJoiner {
    /** first + separator + second, e.g. ("ig_uat", "acct", '_') gives "ig_uat_acct". */
    public static String join(String first, String second, char separator) {
        return first + separator + second;
    }
}
