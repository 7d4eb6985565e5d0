package app.core;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.RectF;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import com.facebook.react.bridge.WritableMap;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * String, map, pair and exception helpers shared by the app.
 */
public class StringUtils {

    private static final String RESUME_BEFORE_INVOKE = "call to 'resume' before 'invoke' with coroutine";

    public static String appendAndBuild(String text, StringBuilder builder) {
        return builder.append(text).toString();
    }

    public static String appendAndBuild(String separator, String text, StringBuilder builder) {
        return builder.append(separator).append(text).toString();
    }

    public static void appendContainer(Object container, StringBuilder builder) {
        builder.append(container);
    }

    public static void appendObject(Object value, StringBuilder builder) {
        builder.append(value);
    }

    public static String appendSuffix(String suffix, StringBuilder builder) {
        return builder.append(suffix).toString();
    }

    public static void appendTo(StringBuilder builder, CharSequence text) {
        builder.append(text);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    public static String closeWith(Object text, char last) {
        return String.valueOf(text) + last;
    }

    /** The count a missing cache entry is annotated with. */
    public static Object defaultValue() {
        return Long.valueOf(0L);
    }

    public static String describe(Object value) {
        return String.valueOf(value);
    }

    public static void ensureDir(File dir) {
        ensureDirectory(dir);
    }

    /** Creates the directory and its parents when it is not there yet. */
    public static void ensureDirectory(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /** Creates the file's directory and then the empty file, when missing. */
    public static void ensureExists(File file) {
        File parent = file.getParentFile();
        if (parent != null) {
            ensureDirectory(parent);
        }
        try {
            file.createNewFile();
        } catch (java.io.IOException e) {
            Log.w("StringUtils", "Could not create " + file, e);
        }
    }

    public static Iterator entryIterator(Map map) {
        return map.entrySet().iterator();
    }

    public static boolean firstBoolean(Pair pair) {
        return ((Boolean) pair.first).booleanValue();
    }

    public static String formatMessage(String suffix, StringBuilder builder) {
        return builder.append(suffix).toString();
    }

    public static Object getByIntKey(Map map, int key) {
        return map.get(Integer.valueOf(key));
    }

    public static Configuration getConfiguration(Context context) {
        return context.getResources().getConfiguration();
    }

    /** A prop value as an int; a missing value gives the fallback. */
    public static int getInt(Object value, Object raw, int fallback) {
        return value == null ? fallback : ((Number) value).intValue();
    }

    public static Object getValueOrNull(Map map, Object key) {
        return map == null ? null : map.get(key);
    }

    public static boolean hasFlag(int value, int flag) {
        return value == flag;
    }

    /** True when the pair says its value was found. */
    public static boolean hasValue(Pair pair) {
        return ((Boolean) pair.first).booleanValue();
    }

    public static int hashFlag(int flag) {
        return Integer.hashCode(flag);
    }

    public static int hashWith(Object value, int hash) {
        return hash * 31 + (value == null ? 0 : value.hashCode());
    }

    public static int hashWithSeed(String value, int seed) {
        return seed * 31 + (value == null ? 0 : value.hashCode());
    }

    public static IllegalStateException illegalResumeState() {
        return new IllegalStateException(RESUME_BEFORE_INVOKE);
    }

    public static Object lookup(int id) {
        return resolve(id);
    }

    public static Object resolveKey(int id) {
        return resolve(id);
    }

    public static Object lookupService(int id) {
        return resolve(id);
    }

    public static Object getService(int id) {
        return resolve(id);
    }

    /** The static binding with the given ServiceKeys id (ServiceLocator). */
    public static Object resolve(int id) {
        return ServiceLocator.resolve(id);
    }

    public static IllegalStateException illegalState() {
        return new IllegalStateException(RESUME_BEFORE_INVOKE);
    }

    public static boolean isAtLeast(int value, int minimum) {
        return value >= minimum;
    }

    public static boolean isFirstTrue(Pair pair) {
        return ((Boolean) pair.first).booleanValue();
    }

    public static boolean isOdd(int value) {
        return (value & 1) != 0;
    }

    public static boolean isPresent(Pair pair) {
        return ((Boolean) pair.first).booleanValue();
    }

    public static void logFormat(String format, String tag, Object[] args) {
        Log.i(tag, String.format(format, args));
    }

    public static Iterator mapIterator(Map map) {
        return map.entrySet().iterator();
    }

    public static void measureView(View view, int height, int heightMode, int widthSpec) {
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(height, heightMode));
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static IllegalStateException newIllegalState() {
        return new IllegalStateException();
    }

    public static IllegalStateException newIllegalStateCall() {
        return new IllegalStateException(RESUME_BEFORE_INVOKE);
    }

    public static IllegalStateException newIllegalStateException() {
        return new IllegalStateException(RESUME_BEFORE_INVOKE);
    }

    /** An empty list with room for as many elements as items holds. */
    public static ArrayList newListSized(Collection items) {
        return new ArrayList(items.size());
    }

    public static IllegalStateException newMissingVersionException() {
        return new IllegalStateException("versionName is null");
    }

    public static int pairValue(Pair pair) {
        return ((Number) pair.second).intValue();
    }

    public static void putBoolean(String key, Map map, boolean value) {
        map.put(key, Boolean.valueOf(value));
    }

    /** Adds the color props' type tag and returns the tag. */
    public static String putColorType(Map<String, String> props) {
        putColorTypes(props);
        return "Color";
    }

    public static void putColorTypes(Map<String, String> props) {
        props.put("backgroundColor", "Color");
    }

    /** Puts a number; the value comes before the key. */
    public static void putNumber(WritableMap map, double value, String key) {
        map.putDouble(key, value);
    }

    public static void putEntry(Map map, Map.Entry entry) {
        map.put(entry.getKey(), entry.getValue());
    }

    public static void putEntry(int key, Map<Integer, Integer> map, int value) {
        map.put(Integer.valueOf(key), Integer.valueOf(value));
    }

    /** No stored value yet. */
    public static Boolean readBool() {
        return null;
    }

    /** Sets the rectangle to the view's bounds in its own coordinates. */
    public static void setRectToView(RectF rect, View view) {
        rect.set(0f, 0f, view.getWidth(), view.getHeight());
    }

    public static int toBit(int flag) {
        return flag != 0 ? 1 : 0;
    }

    public static int toInt(Object value, Object raw, int fallback) {
        return getInt(value, raw, fallback);
    }

    public static String toStringValue(StringBuilder builder) {
        return builder.toString();
    }

    public static int valueInt(Map.Entry entry) {
        return ((Number) entry.getValue()).intValue();
    }
}
