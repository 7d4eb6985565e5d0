package app.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableNativeMap;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

/**
 * Factories, unboxing and bridge-value helpers shared by the app.
 */
public final class AtomicFactory {

    public static void add(List<Long> list, long value) {
        list.add(Long.valueOf(value));
    }

    /** A scope of its own job on the given dispatcher. */
    public static CoroutineScopeImpl newScope(RootJob job, CoroutineContextHolder context) {
        return ContextOps.newScope(job, context);
    }

    public static void addCustomMenuItem(ReadableArray array, List list, int index) {
        list.add(array.getString(index));
    }

    public static void addElementAt(ReadableArray array, List list, int index) {
        list.add(array.getString(index));
    }

    public static void addItem(Object item, Collection collection) {
        collection.add(item);
    }

    public static void addSelectedHash(ReadableArray array, Collection<String> hashes, int index) {
        hashes.add(array.getString(index));
    }

    public static void addStringAt(ReadableArray array, Collection collection, int index) {
        collection.add(array.getString(index));
    }

    public static void addTo(Object item, Collection collection) {
        collection.add(item);
    }

    public static String appendCharAndBuild(StringBuilder builder, char last) {
        return builder.append(last).toString();
    }

    public static String appendTypeName(ReadableType type, StringBuilder builder) {
        return builder.append(type.name()).toString();
    }

    public static boolean asBoolean(Object value) {
        return ((Boolean) value).booleanValue();
    }

    public static String formatLayerName(StringBuilder builder, int index) {
        return builder.append(index).toString();
    }

    public static View getDecorView(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    public static Integer getInteger(ReadableMap map, String key) {
        return Integer.valueOf(map.getInt(key));
    }

    public static int getKeyInt(ReadableMap map, String key) {
        return map.getInt(key);
    }

    public static Double getNumber(ReadableMap map, String key) {
        return Double.valueOf(map.getDouble(key));
    }

    /** A channel's hasNext result. */
    public static boolean hasNextValue(Object result) {
        return ((Boolean) result).booleanValue();
    }

    public static int hashFloat(int hash, float value) {
        return (hash + Float.floatToIntBits(value)) * 31;
    }

    public static boolean isTrue(Object value) {
        return ((Boolean) value).booleanValue();
    }

    public static Iterator iteratorOf(Iterable items) {
        return items.iterator();
    }

    public static Map<String, String> mapOf(String key, String value) {
        return Collections.singletonMap(key, value);
    }

    public static boolean matchesPattern(CharSequence text, Pattern pattern) {
        return pattern.matcher(text).matches();
    }

    public static int mixFloat(int hash, float value) {
        return (hash + Float.floatToIntBits(value)) * 31;
    }

    public static AtomicBoolean newAtomicBoolean() {
        return new AtomicBoolean();
    }

    public static <K, V> HashMap<K, V> newHashMap() {
        return new HashMap<>();
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static WritableNativeMap newWritableNativeMap() {
        return new WritableNativeMap();
    }

    public static Map.Entry nextEntry(Iterator iterator) {
        return (Map.Entry) iterator.next();
    }

    public static Object nextItem(Iterator iterator) {
        return iterator.next();
    }

    public static String nextString(Iterator iterator) {
        return (String) iterator.next();
    }

    public static long normalizeTimestamp(long timestamp) {
        return timestamp;
    }

    public static long orCurrentTime(long now) {
        return now;
    }

    public static void putDimensionTypes(Map<String, String> props) {
        props.put("height", "number");
        props.put("width", "number");
    }

    public static void putRenderTypes(Map<String, String> props) {
        props.put("renderToHardwareTextureAndroid", "boolean");
    }

    public static String quote(String text, char last) {
        return text + last;
    }

    /** The number under key when present says so, else 0. */
    public static double readDouble(ReadableMap map, String key, int present) {
        return present != 0 ? map.getDouble(key) : 0.0d;
    }

    public static double readDoubleWithDefault(ReadableMap map, String key, int present) {
        return readDouble(map, key, present);
    }

    public static Double readNumber(ReadableMap map, String key) {
        return Double.valueOf(map.getDouble(key));
    }

    public static HashSet<String> setOf(String[] items) {
        HashSet<String> set = new HashSet<>(items.length * 2);
        Collections.addAll(set, items);
        return set;
    }

    public static WritableNativeMap singleEntryMap(String key, String value) {
        WritableNativeMap map = new WritableNativeMap();
        map.putString(key, value);
        return map;
    }

    public static String statusName(int status) {
        return Integer.toString(status);
    }

    public static Object systemService(Context context, String name) {
        return context.getSystemService(name);
    }

    public static boolean toBoolean(Object value) {
        return ((Boolean) value).booleanValue();
    }

    public static double toDouble(Object value) {
        return ((Number) value).doubleValue();
    }

    public static int toInt(Object value) {
        return ((Number) value).intValue();
    }

    public static long toLong(Number value) {
        return value.longValue();
    }

    public static Boolean trueValue() {
        return Boolean.TRUE;
    }

    public static boolean unboxBoolean(Object value) {
        return ((Boolean) value).booleanValue();
    }
}
