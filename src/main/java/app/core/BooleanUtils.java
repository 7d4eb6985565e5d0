package app.core;

import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.util.Log;
import android.view.View;

import com.facebook.react.bridge.Promise;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * Prop conversion, hashing, message building and handler helpers shared by the app.
 */
public final class BooleanUtils {

    private static final String TAG = "VideoPlayer";

    public static void append(StringBuilder builder, StringBuilder part) {
        builder.append((CharSequence) part);
    }

    public static String appendAndBuild(Object value, String prefix, StringBuilder builder) {
        return builder.append(prefix).append(value).toString();
    }

    public static String appendAndFinish(Object value, StringBuilder builder) {
        return builder.append(value).append(')').toString();
    }

    public static void appendAround(Object value, String prefix, String suffix, StringBuilder builder) {
        builder.append(prefix).append(value).append(suffix);
    }

    public static String appendInt(String prefix, StringBuilder builder, int value) {
        return builder.append(prefix).append(value).toString();
    }

    public static String appendIntTo(String prefix, StringBuilder builder, int value) {
        return appendInt(prefix, builder, value);
    }

    public static void appendMessage(String prefix, String value, String suffix, StringBuilder builder) {
        builder.append(prefix).append(value).append(suffix);
    }

    public static void appendMessage(Object value, String prefix, StringBuilder builder) {
        builder.append(prefix).append(value);
    }

    public static void appendStrings(String prefix, String value, String suffix, StringBuilder builder) {
        appendMessage(prefix, value, suffix, builder);
    }

    public static String appendTo(Object value, StringBuilder builder) {
        return builder.append(value).append(')').toString();
    }

    /** Starts a length-prefixed block in the parcel and returns where its body begins. */
    public static int beginObjectHeader(Parcel parcel) {
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Writes the body's length in front of the block begun at start. */
    public static void finishObjectHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static StringBuilder buildMessage(String prefix, String value) {
        return new StringBuilder(prefix).append(value);
    }

    public static String buildMessage(String prefix, String value, StringBuilder builder) {
        return builder.append(prefix).append(value).toString();
    }

    public static String buildMessage(Object value, String prefix, StringBuilder builder) {
        return builder.append(prefix).append(value).toString();
    }

    public static String buildString(StringBuilder builder) {
        return builder.append(')').toString();
    }

    public static StringBuilder builderOf(String value) {
        return new StringBuilder(value);
    }

    public static StringBuilder builderOf(String prefix, String value) {
        return new StringBuilder(prefix).append(value);
    }

    public static int combineLong(int hash, long value) {
        return hash * 31 + Long.hashCode(value);
    }

    public static StringBuilder concat(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static String concatInt(String prefix, StringBuilder builder, int value) {
        return appendInt(prefix, builder, value);
    }

    public static String concatObject(Object value, String prefix, StringBuilder builder) {
        return builder.append(prefix).append(value).toString();
    }

    public static StringBuilder concatPair(String first, String second) {
        return concat(first, second);
    }

    public static StringBuilder concatStrings(String first, String second) {
        return concat(first, second);
    }

    public static StringBuilder concatToBuilder(String first, String second) {
        return concat(first, second);
    }

    public static String concatWithCount(String prefix, StringBuilder builder, int count) {
        return appendInt(prefix, builder, count);
    }

    public static String concatWithId(String prefix, StringBuilder builder, int id) {
        return appendInt(prefix, builder, id);
    }

    public static String concatWithInt(String prefix, StringBuilder builder, int value) {
        return appendInt(prefix, builder, value);
    }

    public static Handler createMainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    public static Iterator entryIterator(Map map) {
        return map.entrySet().iterator();
    }

    public static IllegalArgumentException failWith(Object value, String prefix, StringBuilder builder) {
        return new IllegalArgumentException(builder.append(prefix).append(value).toString());
    }

    public static String finishBuilder(StringBuilder builder) {
        return builder.append(']').toString();
    }

    public static String finishToString(Object value, StringBuilder builder) {
        return builder.append(value).append(')').toString();
    }

    /** A boolean prop; a missing value gives the fallback. */
    public static boolean getBoolean(Object value, Object raw, boolean fallback) {
        return value == null ? fallback : ((Boolean) value).booleanValue();
    }

    /** A color prop as an ARGB int; JavaScript sends it as a number. A missing value is transparent. */
    public static int getColor(View view, Object value) {
        return value == null ? 0 : (int) ((Number) value).longValue();
    }

    public static int getColumnInt(Cursor cursor, String column, Map<String, Integer> columnIndices) {
        Integer index = columnIndices.get(column);
        return cursor.getInt(index != null ? index.intValue() : cursor.getColumnIndexOrThrow(column));
    }

    /** A number prop; a missing value gives the fallback. */
    public static float getFloat(Object value, Object raw, float fallback) {
        return value == null ? fallback : ((Number) value).floatValue();
    }

    public static int getShadowColor(View view, Object value) {
        return value == null ? 0xFF000000 : (int) ((Number) value).longValue();
    }

    public static int hashLong(int hash, long value) {
        return combineLong(hash, value);
    }

    public static int hashOf(Object value) {
        return value == null ? 0 : value.hashCode();
    }

    public static IllegalStateException illegalStateWith(Object value, String prefix, StringBuilder builder) {
        return new IllegalStateException(builder.append(prefix).append(value).toString());
    }

    public static boolean intToBoolean(int value) {
        return value != 0;
    }

    public static boolean isNonZero(long value) {
        return value != 0;
    }

    /** True when an on-demand debug token is set (OnDemandTokenUtil). */
    public static boolean isOnDemandTokenAvailable() {
        return OnDemandTokenUtil.hasOnDemandToken();
    }

    public static boolean isNotNull(Object value) {
        return value != null;
    }

    public static boolean isNull(Object value) {
        return value == null;
    }

    public static boolean isPresent(String value) {
        return value != null && value.length() > 0;
    }

    public static String joinStrings(String first, String second) {
        return first + second;
    }

    public static String joinWith(Collection items, String prefix, StringBuilder builder) {
        return builder.append(prefix).append(items).toString();
    }

    public static String joinWithPrefix(Collection items, String prefix, StringBuilder builder) {
        return builder.append(prefix).append(items).toString();
    }

    /** Logs a debug line; a verbose one is logged at info level. */
    public static void logBuilder(StringBuilder builder, int verbose) {
        if (verbose != 0) {
            Log.i(TAG, builder.toString());
        } else {
            Log.d(TAG, builder.toString());
        }
    }

    public static void logMessage(StringBuilder builder, int verbose) {
        logBuilder(builder, verbose);
    }

    public static Handler mainHandler() {
        return createMainHandler();
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static IllegalArgumentException newElementException(Object element, String prefix, StringBuilder builder) {
        return new IllegalArgumentException(builder.append(prefix).append(element).toString());
    }

    public static Handler newHandler() {
        return createMainHandler();
    }

    public static StringBuilder newMessageBuilder(String prefix, String value) {
        return concat(prefix, value);
    }

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }

    public static IllegalArgumentException newUnknownUriException(Uri uri, String prefix, StringBuilder builder) {
        return new IllegalArgumentException(builder.append(prefix).append(uri).toString());
    }

    public static int nextInt(Iterator iterator) {
        return ((Number) iterator.next()).intValue();
    }

    public static int nullableHash(Object value) {
        return value == null ? 0 : value.hashCode();
    }

    public static int nullableStringHash(String value) {
        return value == null ? 0 : value.hashCode();
    }

    /** Prop types that React's base view manager handles; each returns or puts a type tag. */
    public static String putAccessibilityTypes(Map<String, String> props) {
        props.put("accessibilityHint", "String");
        props.put("accessibilityLabel", "String");
        props.put("accessibilityRole", "String");
        return "String";
    }

    public static void putBorderTypes(Map<String, String> props) {
        props.put("borderColor", "Color");
        props.put("borderRadius", "number");
        props.put("borderStyle", "String");
        props.put("borderWidth", "number");
    }

    public static void putEventType(String name, Map<String, String> props) {
        props.put(name, "boolean");
    }

    public static void putFlagTypes(Map<String, String> props) {
        props.put("accessible", "boolean");
    }

    public static String putFocusTypes(Map<String, String> props) {
        props.put("focusable", "boolean");
        return "boolean";
    }

    public static void putLayoutTypes(Map<String, String> props) {
        props.put("nativeID", "String");
        props.put("opacity", "number");
    }

    public static void putNativeTypes(Map<String, String> props) {
        props.put("nestedScrollEnabled", "boolean");
    }

    public static void putOutlineTypes(Map<String, String> props) {
        props.put("outlineColor", "Color");
        props.put("outlineWidth", "number");
    }

    public static void putPointerEventTypes(Map<String, String> props) {
        props.put("pointerEvents", "String");
    }

    public static void putScaleTypes(Map<String, String> props) {
        props.put("scaleX", "number");
        props.put("scaleY", "number");
    }

    public static void putScrollTypes(Map<String, String> props) {
        props.put("scrollPerfTag", "String");
    }

    public static void putSnapTypes(Map<String, String> props) {
        props.put("snapToAlignment", "String");
        props.put("snapToEnd", "boolean");
        props.put("snapToInterval", "number");
        props.put("snapToOffsets", "Array");
        props.put("snapToStart", "boolean");
    }

    public static String putStringType(Map<String, String> props) {
        props.put("accessibilityHint", "String");
        return "String";
    }

    public static void putStyleTypes(Map<String, String> props) {
        props.put("borderColor", "Color");
    }

    public static void putTransformTypes(Map<String, String> props) {
        props.put("transform", "Array");
    }

    public static void putTransformTypes(String name, String type, Map<String, String> props) {
        putTransformTypes(props);
        props.put(name, type);
    }

    public static void putType(String name, String type, Map<String, String> props) {
        props.put(name, type);
    }

    public static void resolve(boolean value, Promise promise) {
        promise.resolve(Boolean.valueOf(value));
    }

    public static void resolveBoolean(boolean value, Promise promise) {
        resolve(value, promise);
    }

    public static void resolvePromise(Object value, Promise promise) {
        promise.resolve(value);
    }

    public static void setClassName(Intent intent, String packageName, String className) {
        intent.setComponent(new ComponentName(packageName, className));
    }

    public static void setComponent(Intent intent, String packageName, String className) {
        setClassName(intent, packageName, className);
    }

    public static void setComponentNames(Intent intent, String packageName, String className) {
        setClassName(intent, packageName, className);
    }

    public static void setIntentComponent(Intent intent, String packageName, String className) {
        setClassName(intent, packageName, className);
    }

    public static int stringHash(String value) {
        return nullableStringHash(value);
    }

    /** Positive means true. */
    public static boolean toBoolean(int value) {
        return value > 0;
    }

    public static boolean toBoolean(Object value, Object raw, boolean fallback) {
        return getBoolean(value, raw, fallback);
    }

    public static int toFillColor(View view, Object value) {
        return value == null ? 0 : (int) ((Number) value).longValue();
    }

    public static float toFloat(Object value, Object raw, float fallback) {
        return getFloat(value, raw, fallback);
    }

    public static int toShadowColor(View view, Object value) {
        return getShadowColor(view, value);
    }

    public static String toStringValue(StringBuilder builder) {
        return builder.append(')').toString();
    }

    public static String toText(StringBuilder builder) {
        return builder.toString();
    }

    public static IllegalArgumentException typeError(Object type, StringBuilder builder) {
        return new IllegalArgumentException(builder.append(type).toString());
    }

    public static String concat(String first, Object second) {
        return first + second;
    }
}
