package app.core;

import java.util.ArrayList;
import java.util.List;

public final class StringUtils2 {
    private StringUtils2() {
    }

    /** The first index of part in text at or after from, or -1. */
    public static int indexOf(String text, String part, int from, boolean ignoreCase) {
        return ignoreCase ? text.toLowerCase().indexOf(part.toLowerCase(), from) : text.indexOf(part, from);
    }

    /** Kotlin's contains: whether part occurs in text. */
    public static boolean contains(CharSequence text, CharSequence part, boolean ignoreCase) {
        return indexOf(text.toString(), part.toString(), 0, ignoreCase) >= 0;
    }

    // Whether one of the comma-separated, trimmed entries of list equals token
    public static boolean containsToken(String list, String token, boolean ignoreCase) {
        for (String entry : list.split(",")) {
            String trimmed = entry.trim();
            if (ignoreCase ? trimmed.equalsIgnoreCase(token) : trimmed.equals(token)) {
                return true;
            }
        }
        return false;
    }

    // Splits at every occurrence of any delimiter, keeping empty pieces
    public static List<String> split(String text, String[] delimiters) {
        List<String> parts = new ArrayList<>();
        int start = 0;
        int i = 0;
        while (i <= text.length()) {
            String hit = null;
            for (String delimiter : delimiters) {
                if (!delimiter.isEmpty() && text.startsWith(delimiter, i)) {
                    hit = delimiter;
                    break;
                }
            }
            if (hit != null) {
                parts.add(text.substring(start, i));
                i += hit.length();
                start = i;
            } else {
                i++;
            }
        }
        parts.add(text.substring(start));
        return parts;
    }

    public static String trim(Object text) {
        return text.toString().trim();
    }

    public static boolean isBlank(String text) {
        return text.trim().isEmpty();
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static int lastIndexOf(String text, char c, int fromIndex) {
        return text.lastIndexOf(c, fromIndex);
    }
}
