package app.core;

import android.view.View;
import android.view.ViewGroup;

import java.util.Locale;

/**
 * More names for the app's null checks; the shared ones are those of Preconditions2.
 */
public final class Checks extends Preconditions2 {

    public static void checkArgNotNull(Object value, int index) {
        checkNotNull(value, index);
    }

    public static void checkArgsNotNull(Object value, int index, Object other) {
        checkNotNullWith(value, index, other);
    }

    public static void checkMatch(Object first, Object second) {
        checkBothNotNull(first, second);
    }

    public static void checkNotNullString(Object value) {
        checkNotNull(value);
    }

    /** What a player config keeps of the process's playback settings now: whether hero playback is on. */
    public static Object createConfigSnapshot() {
        return Boolean.valueOf(PlaybackFlags.enabled);
    }

    public static View getChildAt(int index, ViewGroup group) {
        return group.getChildAt(index);
    }

    /** A view may play video only while it and all its ancestors are visible. */
    public static boolean isVisibleForPlayback(View view) {
        return view.isShown();
    }

    public static String languageTag(Locale locale) {
        return locale.toLanguageTag();
    }

    public static void requireAt(Object value, int index) {
        checkNotNull(value, index);
    }

    public static String substring(int start, int end, String text) {
        return text.substring(start, end);
    }
}
