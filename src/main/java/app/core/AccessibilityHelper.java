package app.core;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import com.facebook.react.bridge.Callback;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unboxing, hashing, canvas and callback helpers shared by the app.
 */
public final class AccessibilityHelper {

    /** content://com.lorletix.library, the apps provider; "apps" lists the library. */
    public static Uri.Builder contentUriBuilder() {
        return new Uri.Builder().scheme("content").authority("com.lorletix.library");
    }

    /** Writes the event's line to the trace marker file; nothing is written where there is none. */
    public static void writeEvent(TraceEvent event) {
        java.io.FileOutputStream stream = TraceStream.outputStream;
        if (stream != null) {
            try {
                stream.write(event.builder.toString().getBytes());
            } catch (java.io.IOException ignored) {
            }
        }
    }

    public static String appendAndBuild(StringBuilder builder, long value) {
        return builder.append(value).toString();
    }

    public static void appendFailureList(String prefix, StringBuilder builder, Collection items) {
        builder.append(prefix).append(items.size());
    }

    public static void appendItems(String prefix, StringBuilder builder, Collection items) {
        builder.append(prefix).append(items.size());
    }

    public static String appendValue(StringBuilder builder, long value) {
        return builder.append(value).toString();
    }

    /** Clips the canvas to the view's own bounds. */
    public static void applyViewClip(Canvas canvas, View view) {
        canvas.clipRect(0, 0, view.getWidth(), view.getHeight());
    }

    public static int combineHash(Object value, int hash) {
        return hash * 31 + hashCodeOf(value);
    }

    public static int combinedHash(Object first, Object second) {
        return hashCodeOf(first) * 31 + hashCodeOf(second);
    }

    /** The answer when nothing could be launched. */
    public static Boolean defaultBoolean() {
        return Boolean.FALSE;
    }

    public static String entryKey(Map.Entry entry) {
        return (String) entry.getKey();
    }

    public static Boolean falseValue() {
        return Boolean.FALSE;
    }

    public static Number getCountFor(String name, Map counts) {
        return (Number) counts.get(name);
    }

    public static String getEntryKey(Map.Entry entry) {
        return entryKey(entry);
    }

    public static List getList(Object key, Map map) {
        return (List) map.get(key);
    }

    public static String getListItem(List list, int index) {
        return (String) list.get(index);
    }

    /** The system status bar's height in density-independent pixels, 0 when there is none. */
    public static float getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (id == 0) {
            return 0f;
        }
        return resources.getDimensionPixelSize(id) / resources.getDisplayMetrics().density;
    }

    public static int hashCodeOf(Object value) {
        return value == null ? 0 : value.hashCode();
    }

    public static int hashOf(String value) {
        return hashCodeOf(value);
    }

    public static int hashString(String value) {
        return hashCodeOf(value);
    }

    public static void invokeCallback(Callback callback, Object value) {
        callback.invoke(value);
    }

    public static boolean isNonZero(int value) {
        return value != 0;
    }

    public static Map mapOfPairs(Object key1, Object value1, Object key2, Object value2) {
        Map map = new HashMap(4);
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }

    public static void markPreferenceDone(SharedPreferences prefs, String key) {
        prefs.edit().putBoolean(key, true).apply();
    }

    public static IllegalArgumentException newLogException(String prefix, String value) {
        return new IllegalArgumentException(prefix + value);
    }

    /** Names the node by the view's test id (the testID prop, kept as the view's tag). */
    public static void populateNodeInfo(View view, android.view.accessibility.AccessibilityNodeInfo info) {
        if (view.getTag() instanceof String) {
            info.setViewIdResourceName((String) view.getTag());
        }
    }

    public static void putAccessibilityTypes(Map<String, String> props) {
        BooleanUtils.putAccessibilityTypes(props);
    }

    public static void resolveCallback(Callback callback, Object value) {
        callback.invoke(value);
    }

    /** The x scale that stretches the view's width to the given size. */
    public static float scaleXFor(View view, float width) {
        return width / view.getWidth();
    }

    public static float scaleYFor(View view, float height) {
        return height / view.getHeight();
    }

    public static String stringAt(List list, int index) {
        return (String) list.get(index);
    }

    public static String substringBefore(String text, int end) {
        return text.substring(0, end);
    }

    public static double toDouble(Object value) {
        return ((Number) value).doubleValue();
    }

    public static float toFloat(Object value) {
        return ((Number) value).floatValue();
    }

    public static long toLong(Object value) {
        return ((Number) value).longValue();
    }

    public static double unboxDouble(Object value) {
        return toDouble(value);
    }

    public static float unboxFloat(Object value) {
        return toFloat(value);
    }

    public static long unboxLong(Object value) {
        return toLong(value);
    }
}
