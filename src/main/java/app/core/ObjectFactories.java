/*
 * More static helpers under one abstract class: readers of job state and view sizes, small
 * arithmetic such as zig-zag encoding and bit masks, and byte reads. It also has factories for
 * Android, JSON, React Native and java.util objects, and casts of values taken from iterators, map
 * entries and maps. Most of the class is a long run of predicates, each testing a prop name
 * against one exact string. Every method is a single expression, apart from newRangePair, which
 * converts two strings before building its result. The class keeps no state, and the only state
 * read is outside it, such as a job's state field or CoroutineJobLink.cache.
 */
package app.core;

import android.graphics.Path;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Pair;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;

import com.facebook.react.bridge.WritableNativeArray;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

public abstract class ObjectFactories {
    /** The job's current state, as JobBase.startInternal compares it. */
    public static Object jobState(core.JobBase job) {
        return job.state;
    }

    /** The laid-out width of a view. */
    public static int widthOf(View view) {
        return view.getWidth();
    }

    /** The laid-out height of a view. */
    public static int heightOf(View view) {
        return view.getHeight();
    }

    /** The class itself, as Kotlin's class references give it. */
    public static <T> Class<T> classReference(Class<T> type) {
        return type;
    }

    public static float viewWidthFloat(View view) {
        // An int converts to float exactly up to 2^24, well above any view size.
        return (float) view.getWidth();
    }

    public static float viewHeightFloat(View view) {
        return (float) view.getHeight();
    }

    /**
     * Scales the value at index, then shifts it. For example, values[2] = 0.5 with scale 200 and
     * offset 10 gives 110.
     */
    public static float lerpScaled(float[] values, float scale, float offset, int index) {
        return offset + (values[index] * scale);
    }

    /**
     * Zig-zag encoding interleaves signs so that small magnitudes stay small: 0 gives 0, -1 gives
     * 1, 1 gives 2 and -2 gives 3. The shift right by 31 is all ones for a negative input and zero
     * otherwise. Integer.MIN_VALUE gives -1, which is all bits set.
     */
    public static int zigZagEncode(int i) {
        return (i >> 31) ^ (i << 1);
    }

    /**
     * The sum can wrap on overflow before the floor is applied. For example, (5, -9, 0) gives
     * max(0, -4) = 0.
     */
    public static int maxSum(int value, int delta, int floor) {
        return Math.max(floor, value + delta);
    }

    public static int readUnsignedByteAt(ByteCursor byteCursor, byte[] bytes, int position, int index) {
        // The cursor's position is stored first, so it is updated even if the read that follows
        // throws for a bad index. The position and the index are separate arguments.
        byteCursor.position = position;
        return bytes[index] & 255;
    }

    public static int hashOrZero(Object obj) {
        // Null hashes to 0, the same as Objects.hashCode.
        return obj != null ? obj.hashCode() : 0;
    }

    public static long maskLow20(int i) {
        // Keeps the low 20 bits, so the result is never negative. For example, 0x12345678 gives
        // 0x45678.
        return (long) (i & 1048575);
    }

    public static long millisSince(long startMs) {
        // Uses the wall clock, so the result can jump or go negative if the system time is
        // changed.
        return System.currentTimeMillis() - startMs;
    }

    public static long unsignedByteAsLong(byte[] bytes, int index) {
        // The byte is widened first, then masked. For example, byte -1 gives 255L.
        return ((long) bytes[index]) & 255;
    }

    public static long parseLongAt(String[] parts, int index) {
        // Throws for a bad index or for text that is not a decimal long.
        return Long.parseLong(parts[index]);
    }

    public static Path newPath() {
        return new Path();
    }

    public static RectF newRectF() {
        return new RectF();
    }

    public static Bundle newBundle() {
        return new Bundle();
    }

    public static RemoteException newRemoteException(String str) {
        return new RemoteException(str);
    }

    public static Pair newPair(Object first, Object second) {
        return new Pair(first, second);
    }

    public static Pair nextPair(Iterator it) {
        // Throws ClassCastException if the next element is not a Pair, and NoSuchElementException
        // when the iterator is exhausted.
        return (Pair) it.next();
    }

    public static SparseArray newSparseArray() {
        return new SparseArray();
    }

    public static TypedValue newTypedValue() {
        return new TypedValue();
    }

    public static VideoFormat wrapSource(VideoSource videoSource) {
        return new VideoFormat(videoSource);
    }

    public static ItemEntry nextEntryItem(Iterator it) {
        return (ItemEntry) it.next();
    }

    public static WritableNativeArray newWritableNativeArray() {
        return new WritableNativeArray();
    }

    public static WritableNativeArray newWritableArray() {
        return new WritableNativeArray();
    }

    public static File newFile(String str) {
        return new File(str);
    }

    public static AssertionError newAssertionError() {
        return new AssertionError();
    }

    public static AssertionError newAssertionErrorWithDetail(Object obj) {
        return new AssertionError(obj);
    }

    public static NullPointerException newNullPointerException() {
        return new NullPointerException();
    }

    public static Object getFromWeakCache(Object obj) {
        // Looks obj up in the shared CoroutineJobLink.cache.
        return CoroutineJobLink.cache.get(obj);
    }

    /** The job's current state, read before trying to start it. */
    public static Object jobState(X.JobCore job) {
        return job.state;
    }

    public static <T> ArrayList<T> newList() {
        return new ArrayList<>();
    }

    public static RuntimeException newRuntimeException(String str) {
        return new RuntimeException(str);
    }

    public static RuntimeException newRuntimeExceptionWithCause(String str, Throwable cause) {
        return new RuntimeException(str, cause);
    }

    public static RuntimeException wrapInRuntime(Throwable cause) {
        return new RuntimeException(cause);
    }

    public static String decodeBytes(Charset charset, byte[] bytes, int offset, int length) {
        // Decodes length bytes starting at offset. Malformed input is replaced with the charset's
        // replacement text, and a range outside the array throws IndexOutOfBoundsException.
        return new String(bytes, offset, length, charset);
    }

    public static String entryValueString(Map.Entry entry) {
        // Throws ClassCastException for an entry whose value is not a String.
        return (String) entry.getValue();
    }

    public static StringBuilder newStringBuilderWithCapacity(int i) {
        // The capacity only sizes the first buffer; the builder still grows past it.
        return new StringBuilder(i);
    }

    public static StringBuilder newStringBuilderFrom(String str) {
        return new StringBuilder(str);
    }

    public static UnsupportedOperationException newUnsupportedOperationMessage(String str) {
        return new UnsupportedOperationException(str);
    }

    public static <T> WeakReference<T> newWeakReference(T obj) {
        // The referent can be cleared once no strong reference to it is left, so get() may return
        // null later.
        return new WeakReference<>(obj);
    }

    public static ArrayDeque newArrayDeque() {
        return new ArrayDeque();
    }

    public static ArrayList copyToArrayList(Collection collection) {
        // A shallow copy: later changes to the source collection do not appear in the list.
        return new ArrayList(collection);
    }

    public static HashMap copyToHashMap(Map map) {
        // A shallow copy that does not keep the source map's iteration order.
        return new HashMap(map);
    }

    public static LinkedHashSet newLinkedHashSet() {
        // Iteration follows insertion order, and duplicates are ignored.
        return new LinkedHashSet();
    }

    public static LinkedList newLinkedList() {
        return new LinkedList();
    }

    public static NoSuchElementException newNoSuchElementException() {
        return new NoSuchElementException();
    }

    public static Set setFromMap(Object obj, Map map) {
        // A standard map returns null for an absent key. A value that is not a Set throws
        // ClassCastException.
        return (Set) map.get(obj);
    }

    public static ConcurrentHashMap newConcurrentHashMap() {
        // Rejects null keys and null values with NullPointerException.
        return new ConcurrentHashMap();
    }

    public static CopyOnWriteArrayList newCopyOnWriteArrayList() {
        // Every write copies the backing array, and iterators see a snapshot taken when they were
        // created.
        return new CopyOnWriteArrayList();
    }

    public static AtomicBoolean newAtomicBoolean(boolean initialValue) {
        return new AtomicBoolean(initialValue);
    }

    public static AtomicReference newAtomicReference(Object obj) {
        return new AtomicReference(obj);
    }

    public static ClassHolder newClassHolder(Class cls) {
        return new ClassHolder(cls);
    }

    public static RangePair newRangePair(String first, String second) {
        ByteString defaultValue = RangePair.DEFAULT;
        // Both strings become ByteString values, which are passed to RangePair in argument order,
        // first and then second.
        ByteString firstBytes = ByteString.fromString(first);
        ByteString secondBytes = ByteString.fromString(second);
        return new RangePair(firstBytes, secondBytes);
    }

    public static JSONObject newJsonObject() {
        return new JSONObject();
    }

    public static boolean isAccessibilityCollectionItemProp(String str) {
        // Each prop predicate compares with String.equals, so matching is exact and
        // case-sensitive, and a null name throws NullPointerException.
        return str.equals("accessibilityCollectionItem");
    }

    public static boolean isRoleProp(String str) {
        return str.equals("role");
    }

    public static boolean isFilterProp(String str) {
        return str.equals("filter");
    }

    public static boolean isScaleXProp(String str) {
        return str.equals("scaleX");
    }

    public static boolean isScaleYProp(String str) {
        return str.equals("scaleY");
    }

    public static boolean isTestIdProp(String str) {
        return str.equals("testID");
    }

    public static boolean isOnClickProp(String str) {
        return str.equals("onClick");
    }

    public static boolean isNativeIdProp(String str) {
        return str.equals("nativeID");
    }

    public static boolean isRotationProp(String str) {
        return str.equals("rotation");
    }

    public static boolean isBoxShadowProp(String str) {
        return str.equals("boxShadow");
    }

    public static boolean isElevationProp(String str) {
        return str.equals("elevation");
    }

    public static boolean isTransformProp(String str) {
        return str.equals("transform");
    }

    public static boolean isTranslateXProp(String str) {
        return str.equals("translateX");
    }

    public static boolean isTranslateYProp(String str) {
        return str.equals("translateY");
    }

    public static boolean isShadowColorProp(String str) {
        return str.equals("shadowColor");
    }

    public static boolean isMixBlendModeProp(String str) {
        return str.equals("mixBlendMode");
    }

    public static boolean isOnPointerOutProp(String str) {
        return str.equals("onPointerOut");
    }

    public static boolean isOutlineColorProp(String str) {
        return str.equals("outlineColor");
    }

    public static boolean isOutlineWidthProp(String str) {
        return str.equals("outlineWidth");
    }

    public static boolean isOutlineStyleProp(String str) {
        return str.equals("outlineStyle");
    }

    public static boolean isOnPointerMoveProp(String str) {
        return str.equals("onPointerMove");
    }

    public static boolean isOnPointerOverProp(String str) {
        return str.equals("onPointerOver");
    }

    public static boolean isOutlineOffsetProp(String str) {
        return str.equals("outlineOffset");
    }

    public static boolean isOnClickCaptureProp(String str) {
        return str.equals("onClickCapture");
    }

    public static boolean isOnPointerEnterProp(String str) {
        return str.equals("onPointerEnter");
    }

    public static boolean isOnPointerLeaveProp(String str) {
        return str.equals("onPointerLeave");
    }

    public static boolean isBackgroundColorProp(String str) {
        return str.equals("backgroundColor");
    }

    public static boolean isTransformOriginProp(String str) {
        return str.equals("transformOrigin");
    }

    public static boolean isAccessibilityHintProp(String str) {
        return str.equals("accessibilityHint");
    }

    public static boolean isAccessibilityRoleProp(String str) {
        return str.equals("accessibilityRole");
    }

    public static boolean isAccessibilityLabelProp(String str) {
        return str.equals("accessibilityLabel");
    }

    public static boolean isAccessibilityValueProp(String str) {
        return str.equals("accessibilityValue");
    }

    public static boolean isAccessibilityStateProp(String str) {
        return str.equals("accessibilityState");
    }

    public static boolean isOnPointerOutCaptureProp(String str) {
        return str.equals("onPointerOutCapture");
    }

    public static boolean isAccessibilityCollectionProp(String str) {
        return str.equals("accessibilityCollection");
    }

    public static boolean isAccessibilityLabelledByProp(String str) {
        return str.equals("accessibilityLabelledBy");
    }

    public static boolean isAccessibilityLiveRegionProp(String str) {
        return str.equals("accessibilityLiveRegion");
    }

    public static boolean isOnPointerEnterCaptureProp(String str) {
        return str.equals("onPointerEnterCapture");
    }

    public static boolean isOnPointerLeaveCaptureProp(String str) {
        return str.equals("onPointerLeaveCapture");
    }

    public static boolean isScreenReaderFocusableProp(String str) {
        return str.equals("screenReaderFocusable");
    }

    public static boolean isAccessibilityActionsProp(String str) {
        return str.equals("accessibilityActions");
    }

    public static boolean isOnPointerMoveCaptureProp(String str) {
        return str.equals("onPointerMoveCapture");
    }

    public static boolean isOnPointerOverCaptureProp(String str) {
        return str.equals("onPointerOverCapture");
    }

    public static boolean isImportantForAccessibilityProp(String str) {
        return str.equals("importantForAccessibility");
    }

    public static boolean isRenderToHardwareTextureProp(String str) {
        // The tested name includes the Android suffix, so "renderToHardwareTexture" on its own
        // gives false.
        return str.equals("renderToHardwareTextureAndroid");
    }

    public static <T> java.util.List<T> copyOf(java.util.Collection<T> items) {
        // Returns a new mutable list with the same elements in the collection's iteration order.
        return new java.util.ArrayList<>(items);
    }

    /** An error that is reported without stopping the app, with its cause. */
    public static RuntimeException wrapException(String message, Throwable cause) {
        return new RuntimeException(message, cause);
    }

    // Prop-name tests of the generated props setters.
    public static boolean isAccessibilityActions(String name) {
        return name.equals("accessibilityActions");
    }

    public static boolean isAccessibilityCollection(String name) {
        return name.equals("accessibilityCollection");
    }

    public static boolean isAccessibilityCollectionItem(String name) {
        return name.equals("accessibilityCollectionItem");
    }

    public static boolean isAccessibilityHint(String name) {
        return name.equals("accessibilityHint");
    }

    public static boolean isAccessibilityLabel(String name) {
        return name.equals("accessibilityLabel");
    }

    public static boolean isAccessibilityLiveRegion(String name) {
        return name.equals("accessibilityLiveRegion");
    }

    public static boolean isAccessibilityRole(String name) {
        return name.equals("accessibilityRole");
    }

    public static boolean isAccessibilityValue(String name) {
        return name.equals("accessibilityValue");
    }

    public static boolean isBackgroundColor(String name) {
        return name.equals("backgroundColor");
    }

    public static boolean isBoxShadow(String name) {
        return name.equals("boxShadow");
    }

    public static boolean isCustomStyleProp(String name) {
        // Despite its name, this matches only "accessibilityLabelledBy".
        return name.equals("accessibilityLabelledBy");
    }

    public static boolean isElevation(String name) {
        return name.equals("elevation");
    }

    public static boolean isFilter(String name) {
        return name.equals("filter");
    }

    public static boolean isImportantForAccessibility(String name) {
        return name.equals("importantForAccessibility");
    }

    public static boolean isMixBlendMode(String name) {
        return name.equals("mixBlendMode");
    }

    public static boolean isNativeId(String name) {
        return name.equals("nativeID");
    }

    public static boolean isOnClick(String name) {
        return name.equals("onClick");
    }

    public static boolean isOnClickCapture(String name) {
        return name.equals("onClickCapture");
    }

    public static boolean isOnPointerEnter(String name) {
        return name.equals("onPointerEnter");
    }

    public static boolean isOnPointerEnterCapture(String name) {
        return name.equals("onPointerEnterCapture");
    }

    public static boolean isOnPointerLeave(String name) {
        return name.equals("onPointerLeave");
    }

    public static boolean isOnPointerLeaveCapture(String name) {
        return name.equals("onPointerLeaveCapture");
    }

    public static boolean isOnPointerMove(String name) {
        return name.equals("onPointerMove");
    }

    public static boolean isOnPointerMoveCapture(String name) {
        return name.equals("onPointerMoveCapture");
    }

    public static boolean isOnPointerOut(String name) {
        return name.equals("onPointerOut");
    }

    public static boolean isOnPointerOutCapture(String name) {
        return name.equals("onPointerOutCapture");
    }

    public static boolean isOnPointerOver(String name) {
        return name.equals("onPointerOver");
    }

    public static boolean isOnPointerOverCapture(String name) {
        return name.equals("onPointerOverCapture");
    }

    public static boolean isOutlineColor(String name) {
        return name.equals("outlineColor");
    }

    public static boolean isOutlineOffset(String name) {
        return name.equals("outlineOffset");
    }

    public static boolean isOutlineStyle(String name) {
        return name.equals("outlineStyle");
    }

    public static boolean isOutlineWidth(String name) {
        return name.equals("outlineWidth");
    }

    public static boolean isRenderToHardwareTexture(String name) {
        // Like isRenderToHardwareTextureProp, this needs the full name ending in "Android".
        return name.equals("renderToHardwareTextureAndroid");
    }

    public static boolean isRole(String name) {
        return name.equals("role");
    }

    public static boolean isRotation(String name) {
        return name.equals("rotation");
    }

    public static boolean isScaleX(String name) {
        return name.equals("scaleX");
    }

    public static boolean isScaleY(String name) {
        return name.equals("scaleY");
    }

    public static boolean isScreenReaderFocusable(String name) {
        return name.equals("screenReaderFocusable");
    }

    public static boolean isShadowColor(String name) {
        return name.equals("shadowColor");
    }

    public static boolean isTestId(String name) {
        return name.equals("testID");
    }

    public static boolean isTransform(String name) {
        return name.equals("transform");
    }

    public static boolean isTransformOrigin(String name) {
        return name.equals("transformOrigin");
    }

    public static boolean isTranslateX(String name) {
        return name.equals("translateX");
    }

    public static boolean isTranslateY(String name) {
        return name.equals("translateY");
    }

    public static boolean isViewState(String name) {
        // Matches only "accessibilityState".
        return name.equals("accessibilityState");
    }
}
