package app.core;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;

import kotlin.NotImplementedError;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

/**
 * New empty collections, builders and exceptions.
 */
public final class CollectionFactory {

    public static DisplayMetrics displayMetricsOf(View view) {
        return view.getResources().getDisplayMetrics();
    }

    public static IllegalArgumentException illegalArgument(String message) {
        return new IllegalArgumentException(message);
    }

    public static <T> ArrayList<T> newArrayList() {
        return new ArrayList<>();
    }

    public static <T> ArrayList<T> newArrayListWithExpectedSize(int size) {
        return new ArrayList<>(size);
    }

    public static Bundle newBundle() {
        return new Bundle();
    }

    public static <K, V> HashMap<K, V> newHashMap() {
        return new HashMap<>();
    }

    public static IOException newIOException(String message) {
        return new IOException(message);
    }

    public static IllegalArgumentException newIllegalArgumentMessage(String message) {
        return new IllegalArgumentException(message);
    }

    public static IllegalStateException newIllegalStateMessage(String message) {
        return new IllegalStateException(message);
    }

    public static <T> LinkedHashSet<T> newLinkedHashSet() {
        return new LinkedHashSet<>();
    }

    public static <T> ArrayList<T> newList() {
        return new ArrayList<>();
    }

    public static <K, V> LinkedHashMap<K, V> newMap() {
        return new LinkedHashMap<>();
    }

    public static NullPointerException newNullPointer(String message) {
        return new NullPointerException(message);
    }

    public static NullPointerException newNullSpecError(String message) {
        return new NullPointerException(message);
    }

    public static IndexOutOfBoundsException newRangeException() {
        return new IndexOutOfBoundsException();
    }

    public static Rect newRect() {
        return new Rect();
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static IllegalArgumentException newUnsupportedError(String message) {
        return new IllegalArgumentException(message);
    }

    public static UnsupportedOperationException newUnsupportedOperation() {
        return new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public static WritableMap newWritableMap() {
        return new WritableNativeMap();
    }

    public static NotImplementedError notImplemented(String reason) {
        return new NotImplementedError("An operation is not implemented: " + reason);
    }

    public static RuntimeException runtimeError(String message) {
        return new RuntimeException(message);
    }

    public static String stringFromMap(String key, Map<String, String> map) {
        return map.get(key);
    }

    public static int getIntrinsicWidth(android.graphics.drawable.Drawable drawable) {
        return drawable.getIntrinsicWidth();
    }
}
