package X;

import java.util.ArrayList;
import java.util.List;

public final class _0D6 {
    /** Whether text starts with prefix, optionally ignoring case. */
    public static boolean A0G(String text, String prefix, boolean ignoreCase) {
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    /** Splits text at every occurrence of the delimiter (only the first delimiter is used). */
    public static List<String> A0D(String text, String[] delimiters) {
        List<String> parts = new ArrayList<>();
        String delimiter = delimiters[0];
        int start = 0;
        int index;
        while ((index = text.indexOf(delimiter, start)) >= 0) {
            parts.add(text.substring(start, index));
            start = index + delimiter.length();
        }
        parts.add(text.substring(start));
        return parts;
    }
}
