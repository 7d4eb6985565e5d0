/*
 * Static helpers grouped under one abstract class: small integer and bit arithmetic, unsigned byte
 * reads, clock readings, casts of values taken from maps, lists and iterators, and factories for
 * exceptions, collections and string builders. It also has a few view-prop helpers that test prop
 * names or fill a map of prop types, and one step that shifts screen coordinates by window insets.
 * The class keeps no fields of its own. Where state is shared it lives elsewhere, such as
 * AtomicCounter.cache or a VideoQualityHolder's currentRef. Most methods are a single call or
 * expression, so they can be called in any order; failures are those of the wrapped calls, such as
 * NumberFormatException, ClassCastException or index errors.
 */
package app.core;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.BaseBundle;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.common.util.Util;

import com.facebook.mobileconfig.factory.MobileConfigValueSource;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.AbstractCollection;
import java.util.AbstractList;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.spec.SecretKeySpec;

public abstract class CompatUtils {
    /**
     * If either input is NaN the result is NaN, because Math.abs keeps NaN.
     */
    public static float floatDistance(float first, float second) {
        return Math.abs(first - second);
    }

    /**
     * Shifting left by 28 keeps only the low 4 bits of value, placed at bits 28..31. The
     * arithmetic shift right by 30 then returns the top two of them, sign-extended, so the result
     * lies in -2..1. For example, value 4 gives 0x40000000 and then 1, and value 8 gives
     * 0x80000000 and then -2. The added offset + 112 changes the result only when it is large
     * enough to carry into bit 30.
     */
    public static int decodeHighBits(int value, int offset) {
        return ((value << 28) + (offset + 112)) >> 30;
    }

    /**
     * The mask 8191 keeps the low 13 bits of value before the shift. For example, value 8193 with
     * shift 4 and base 1 gives 1 << 4 = 16, then 16 | 1 = 17. Bits shifted past bit 31 are lost,
     * and base is merged with OR, not added.
     */
    public static int packBits(int value, int shift, int base) {
        return ((value & 8191) << shift) | base;
    }

    /**
     * Clamps value - offset from below. For example, (3, 5, 0) gives max(0, -2) = 0. The
     * subtraction can wrap on overflow before the clamp is applied.
     */
    public static int maxOffsetDiff(int value, int offset, int floor) {
        return Math.max(floor, value - offset);
    }

    /**
     * Clamps value - offset from above. For example, (10, 2, 5) gives min(5, 8) = 5.
     */
    public static int minOffsetDiff(int value, int offset, int ceiling) {
        return Math.min(ceiling, value - offset);
    }

    /**
     * Throws ArrayIndexOutOfBoundsException for a bad index and NumberFormatException for text
     * that is not a decimal int.
     */
    public static int parseIntAt(int index, String[] parts) {
        return Integer.parseInt(parts[index]);
    }

    /**
     * The unsigned shift returns the upper 32 bits unchanged. For example, 0x100000002L gives 1.
     */
    public static int highInt(long value) {
        return (int) (value >>> 32);
    }

    /**
     * Folds the high and low halves together with XOR, the same way Long.hashCode does, then
     * multiplies by 31 with wrap-around. For example, (1L << 32) | 1 folds to 1 ^ 1 = 0, so the
     * result is 0.
     */
    public static int longHash(long value) {
        return ((int) (value ^ (value >>> 32))) * 31;
    }

    /**
     * Reads the bounds last set on the drawable, not its intrinsic size.
     */
    public static int drawableWidth(Drawable drawable) {
        return drawable.getBounds().width();
    }

    /**
     * The argument order follows View.combineMeasuredStates: the accumulated state comes first,
     * then the child's state. Its state bits are ORed in.
     */
    public static int combineMeasuredState(View view, int state) {
        return View.combineMeasuredStates(state, view.getMeasuredState());
    }

    public static int resetAndGetCount(ByteCursor byteCursor, int position) {
        // The position is set before count() is read, so the count that is returned is the one
        // taken after moving.
        byteCursor.setPosition(position);
        return byteCursor.count();
    }

    public static int getTypeOrdinal(ReadableMap readableMap, String str) {
        // The result depends on the declaration order of the type enum, so reordering its
        // constants changes the numbers callers see.
        return readableMap.getType(str).ordinal();
    }

    public static int unboxInt(Object obj) {
        // Throws ClassCastException for a non-Integer and NullPointerException for null.
        return ((Integer) obj).intValue();
    }

    public static int hashWithSeed(String str, int i) {
        // The sum wraps on int overflow, like any hash arithmetic.
        return i + str.hashCode();
    }

    public static int lengthMinus(String str, int i) {
        return str.length() - i;
    }

    public static int readUnsignedByte(ByteBuffer byteBuffer, int i) {
        // An absolute get does not move the buffer's position. The mask maps a signed byte such as
        // -1 to 255.
        return byteBuffer.get(i) & 255;
    }

    public static int lastIndex(AbstractCollection abstractCollection) {
        // Returns -1 for an empty collection, so callers must check before using it as an index.
        return abstractCollection.size() - 1;
    }

    public static int sizeMinus(AbstractCollection abstractCollection, int i) {
        return abstractCollection.size() - i;
    }

    public static int lastIndexOfList(List list) {
        return list.size() - 1;
    }

    public static int readUnsigned24(byte[] bytes, int index, int low) {
        // The byte at index becomes bits 16..23 and low is ORed under it. For example, byte 0x80
        // with low 0x0102 gives 0x800102. Any bits of low at 16 or above are merged by OR.
        return ((bytes[index] & 255) << 16) | low;
    }

    public static long elapsedRealtimeUs() {
        return Util.A0B(SystemClock.elapsedRealtime());
    }

    public static long elapsedSince(long startMs) {
        // startMs must come from SystemClock.elapsedRealtime as well. That clock counts time spent
        // in deep sleep and is not changed by wall-clock updates.
        return SystemClock.elapsedRealtime() - startMs;
    }

    public static long absDifference(long first, long second) {
        return Math.abs(first - second);
    }

    public static long nowMicros(TimeUnit timeUnit) {
        // System.nanoTime has an arbitrary origin, so only the difference between two readings is
        // meaningful. toMicros truncates toward zero.
        return timeUnit.toMicros(System.nanoTime());
    }

    public static long parseLongGroup(Matcher matcher, int i) {
        // Reads group i of the last match. Throws IllegalStateException if no match succeeded, and
        // NumberFormatException if the group is null or is not a long.
        return Long.parseLong(matcher.group(i));
    }

    public static Rect newRect() {
        return new Rect();
    }

    public static BadParcelableException createParcelOverflowException() {
        return new BadParcelableException("Overflow in the size of parcelable");
    }

    public static Looper startLooper(HandlerThread handlerThread) {
        // The thread must be started first. getLooper waits until the thread has prepared its
        // looper, and it returns null if the thread is not alive.
        handlerThread.start();
        return handlerThread.getLooper();
    }

    public static DisplayMetrics displayMetricsOf(View view) {
        return view.getResources().getDisplayMetrics();
    }

    public static Pair pairOfInts(int first, int second) {
        // Both ints are boxed, so callers compare the pair members with equals.
        return Pair.create(Integer.valueOf(first), Integer.valueOf(second));
    }

    public static Pair pairOfObjectBool(Object obj, boolean flag) {
        return Pair.create(obj, Boolean.valueOf(flag));
    }

    public static View firstChild(ViewGroup viewGroup) {
        // getChildAt returns null when the group has no children.
        return viewGroup.getChildAt(0);
    }

    public static Item listItemAt(AbstractList abstractList, int i) {
        return (Item) abstractList.get(i);
    }

    public static Listener mapValueAs(Object obj, AbstractMap abstractMap) {
        return (Listener) abstractMap.get(obj);
    }

    public static ViewLayoutParams layoutParamsOf(View view) {
        return (ViewLayoutParams) view.getLayoutParams();
    }

    public static ContainerBase listElementAt(AbstractList abstractList, int i) {
        return (ContainerBase) abstractList.get(i);
    }

    public static WritableNativeMap newWritableMap() {
        return new WritableNativeMap();
    }

    public static VideoQuality currentFromHolder(VideoQualityHolder holder) {
        // Reads the holder's currentRef each time it is called, so two reads may differ if it is
        // set in between.
        return holder.currentRef.get();
    }

    public static VideoQuality getHolderValue(VideoQualityHolder holder) {
        return holder.currentRef.get();
    }

    public static Element nextElement(Iterator it) {
        return (Element) it.next();
    }

    public static Element getListElement(List list, int i) {
        return (Element) list.get(i);
    }

    public static IteratedItem nextItem(Iterator it) {
        return (IteratedItem) it.next();
    }

    public static File newFileChild(File file, String str) {
        return new File(file, str);
    }

    public static IOException newIOException(String str) {
        return new IOException(str);
    }

    public static Double parseDoubleValue(String str) {
        // Parsing gives a primitive that is autoboxed. A null string throws NullPointerException,
        // and text that is not a number throws NumberFormatException.
        return Double.parseDouble(str);
    }

    public static IllegalArgumentException newIllegalArgument() {
        return new IllegalArgumentException();
    }

    public static IllegalArgumentException newIllegalArgumentMessage(String str) {
        return new IllegalArgumentException(str);
    }

    public static IllegalArgumentException newIllegalArgumentException(String str) {
        return new IllegalArgumentException(str);
    }

    /** The format's id. */
    public static String getFormatId(VideoFormat format) {
        return format.fieldName;
    }

    public static IllegalStateException newIllegalState() {
        return new IllegalStateException();
    }

    public static IllegalStateException newIllegalStateMessage(String str) {
        return new IllegalStateException(str);
    }

    public static Integer negativeOne() {
        return -1;
    }

    public static NullPointerException newNullPointerContext() {
        return new NullPointerException("getContext");
    }

    public static NullPointerException newNullPointer(String str) {
        return new NullPointerException(str);
    }

    public static Number numberFromMap(Object obj, Map map) {
        return (Number) map.get(obj);
    }

    public static Object systemService(android.content.Context context, String name) {
        // Returns null for a service name the system does not know.
        return context.getSystemService(name);
    }

    public static boolean isTrue(Object value) {
        // Only Boolean.TRUE gives true. Null, Boolean.FALSE and objects of any other type give
        // false.
        return Boolean.TRUE.equals(value);
    }

    public static Object newObject() {
        return new Object();
    }

    public static Object invokeNoArgMethod(String str, Object obj, Class cls) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // getDeclaredMethod finds only methods declared on cls itself, private ones included, and
        // not inherited ones. A non-accessible method fails with IllegalAccessException, and
        // anything the invoked method throws comes back wrapped in InvocationTargetException. Pass
        // null as obj for a static method.
        return cls.getDeclaredMethod(str, new Class[0]).invoke(obj, new Object[0]);
    }

    public static String resolveFieldName(VideoFormat videoFormat) {
        return FormatMetadata.of(videoFormat).name;
    }

    public static String sourceName(MobileConfigValueSource mobileConfigValueSource) {
        // Converts the stored int source back to its enum constant and returns that constant's
        // name.
        return MobileConfigValueSource.fromInt(mobileConfigValueSource.getSource()).name();
    }

    public static String identityHexString(Object obj) {
        // Uses the identity hash, so an overridden hashCode has no effect. Different objects can
        // still share a value.
        return Integer.toHexString(System.identityHashCode(obj));
    }

    public static String stringFromMap(Object obj, Map map) {
        return (String) map.get(obj);
    }

    public static String parentPath(String str) {
        int i = SphericalMetadataUtil.VERSION;
        // A relative path resolves against the working directory only after its parent is taken.
        // For example, "/a/b" gives "/a". A bare name such as "a.txt" has no parent, so the method
        // returns null.
        File parentFile = new File(str).getParentFile();
        if (parentFile != null) {
            return parentFile.getAbsolutePath();
        }
        return null;
    }

    public static String substringAfter(String str, int i) {
        // Returns everything after position i. For example, ("a=b", 1) gives "b". An index of -1,
        // as indexOf gives on a miss, returns the whole string.
        return str.substring(i + 1);
    }

    public static String formatLocale(String format, Object[] args) {
        byte[] table = ByteTables.TABLE;
        // Locale.US keeps a dot as the decimal separator whatever the device locale is.
        return String.format(Locale.US, format, args);
    }

    /**
     * Adds seven entries: backgroundColor and borderColor map to "Color", and the other five map
     * to "number". Existing values for these keys are overwritten. The method returns "number" so
     * the caller can reuse the same string.
     */
    public static String putBorderTypes(Map map) {
        String str = "number";
        map.put("backgroundColor", "Color");
        map.put("blurRadius", str);
        map.put("borderBottomLeftRadius", str);
        map.put("borderBottomRightRadius", str);
        map.put("borderColor", "Color");
        map.put("borderRadius", str);
        map.put("borderTopLeftRadius", str);
        return str;
    }

    public static String putAccessibilityActions(Map map) {
        // Maps accessibilityActions to "Array", overwriting any earlier value, and returns that
        // type name.
        String str = "Array";
        map.put("accessibilityActions", str);
        return str;
    }

    public static String trimmedAt(String[] parts, int index) {
        // Throws ArrayIndexOutOfBoundsException for a bad index. Only surrounding whitespace is
        // removed.
        return parts[index].trim();
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static StringBuilder stringBuilderOf(Object obj) {
        // A null obj is appended as the text "null".
        return new StringBuilder().append(obj);
    }

    public static StringBuilder buildNotFoundMessage(ContentSource limitSource, ContentSource contentSource, long limit) {
        StringBuilder sb = new StringBuilder();
        // The source literal is an escaped backslash, so the message starts with a backslash
        // followed by n, not a line break.
        sb.append("\\n not found: limit=");
        // Shows the smaller of the source size and the limit. For example, size 10 with limit 4
        // gives "limit=4".
        sb.append(Math.min(limitSource.size, limit));
        sb.append(" content=");
        // The content bytes are shown decoded as UTF-8.
        sb.append(new ByteString(contentSource.content()).utf8());
        return sb;
    }

    public static Throwable throwableFromMap(Object obj) {
        // Looks obj up in the shared AtomicCounter.cache. A stored value that is not a Throwable
        // throws ClassCastException.
        return (Throwable) AtomicCounter.cache.get(obj);
    }

    public static UnsupportedOperationException newUnsupportedOperation() {
        return new UnsupportedOperationException();
    }

    public static Method getPublicMethod(Class cls, String str) {
        try {
            // getMethod finds only public methods, inherited ones included, that take no
            // parameters.
            return cls.getMethod(str, new Class[0]);
        } catch (Throwable throwable) {
            // A checked NoSuchMethodException escapes without being declared. sneakyThrow never
            // returns normally, so the throw only satisfies the compiler's need for a return.
            throw sneakyThrow(throwable);
        }
    }

    public static GeneralSecurityException newKeyWithoutIdError() {
        return new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
    }

    public static GeneralSecurityException newKeyWithIdError() {
        return new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
    }

    public static GeneralSecurityException newGeneralSecurityException(String str) {
        return new GeneralSecurityException(str);
    }

    public static ArrayList newArrayList() {
        return new ArrayList();
    }

    public static ArrayList newArrayListWithCapacity(int i) {
        return new ArrayList(i);
    }

    public static ArrayList orEmptyList(ArrayList arrayList) {
        // Returns a new empty list for null, and returns any non-null list itself, not a copy.
        return arrayList == null ? new ArrayList() : arrayList;
    }

    public static HashMap newMap() {
        return new HashMap();
    }

    public static HashMap newHashMap() {
        return new HashMap();
    }

    public static HashSet newHashSet() {
        return new HashSet();
    }

    public static Iterator bundleKeyIterator(BaseBundle baseBundle) {
        return baseBundle.keySet().iterator();
    }

    public static LinkedHashMap newLinkedHashMap() {
        return new LinkedHashMap();
    }

    public static CancellationException newCancellationException(String str, Throwable cause) {
        // CancellationException has no constructor that takes a cause, so the cause is attached
        // with initCause. That works once on a new exception.
        CancellationException cancellationException = new CancellationException(str);
        cancellationException.initCause(cause);
        return cancellationException;
    }

    public static SecretKeySpec newAesKeySpec(byte[] keyBytes) {
        // SecretKeySpec throws IllegalArgumentException for a null or empty key. The key length is
        // not checked here.
        return new SecretKeySpec(keyBytes, "AES");
    }

    public static void storeByte(int high, byte[] bytes, int low, int index) {
        // Only the low 8 bits of high | low are kept. For example, 0xF0 | 0x0A stores 0xFA, which
        // reads back as -6.
        bytes[index] = (byte) (high | low);
    }

    public static void applyWindowInsets(View view, int[] coordinates, int mode) {
        // Only mode 0 adjusts the coordinates. Any other mode, or a view with no window insets,
        // leaves the array unchanged.
        if (mode == 0) {
            WindowInsets insetsOf = InsetsHelper.insetsOf(view);
            if (insetsOf != null) {
                // 129 is the inset type mask being queried
                InsetBounds insets = insetsOf.table.getInsets(129);
                Checks.checkNotNull(insets);
                // Subtracting the left and top insets makes the point relative to the area inside
                // the insets. The array must hold at least two values.
                coordinates[0] = coordinates[0] - insets.left;
                coordinates[1] = coordinates[1] - insets.top;
            }
        }
    }

    public static void logError(VideoQualityHolder holder, String message, Throwable error) {
        VideoQualityHolder.reportError(holder, message, error);
    }

    public static void appendKeyIntValue(String prefix, String suffix, StringBuilder sb, int value) {
        // For example, ("w=", ";", sb, 5) appends "w=5;".
        sb.append(prefix);
        sb.append(value);
        sb.append(suffix);
    }

    public static void appendLabel(String str, StringBuilder sb) {
        // For example, "size" appends "size:".
        sb.append(str);
        sb.append(":");
    }

    public static void appendOpenParen(String str, StringBuilder sb) {
        // For example, "max" appends "max (".
        sb.append(str);
        sb.append(" (");
    }

    public static void appendComma(StringBuilder sb) {
        sb.append(", ");
    }

    public static void addToSet(Set set, int i) {
        // The int is boxed, and a value already in the set is ignored.
        set.add(Integer.valueOf(i));
    }

    public static boolean hasScheme(Uri uri, String str) {
        // Calling equals on str means a null scheme gives false. The comparison is case-sensitive,
        // so "HTTP" does not match "http".
        return str.equals(uri.getScheme());
    }

    public static boolean matchesFieldName(VideoFormat videoFormat, String str) {
        // A null fieldName gives false rather than throwing.
        return str.equals(videoFormat.fieldName);
    }

    public static boolean matchesPattern(CharSequence charSequence, Pattern pattern) {
        // matches needs the whole sequence to match, unlike find, which accepts a match anywhere
        // in it.
        return pattern.matcher(charSequence).matches();
    }

    public static boolean isOpacityProp(String str) {
        return str.equals("opacity");
    }

    public static boolean isBorderRadiusProp(String str) {
        return str.equals("borderRadius");
    }

    public static Object[] emptyObjectArray() {
        return new Object[0];
    }

    public static Object[] singletonObjectArray(boolean value) {
        return new Object[]{Boolean.valueOf(value)};
    }

    public static String[] splitKeepEmpty(String text, String regex) {
        // The limit of -1 keeps trailing empty strings. For example, "a,b,," split on "," gives
        // four parts, where a plain split gives two.
        return text.split(regex, -1);
    }

    public static String[] toStringArray(AbstractCollection abstractCollection) {
        // The array is sized in advance, so toArray fills it and returns it. An element that is
        // not a String throws ArrayStoreException.
        return (String[]) abstractCollection.toArray(new String[abstractCollection.size()]);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At each call site T is inferred as an unchecked type, and erasure drops the cast, so a
        // checked throwable passes through without being declared.
        throw (T) thrown;
    }

    /** The error of reading a late-initialized property before it was set. */
    public static RuntimeException uninitialized(String propertyName) {
        return new IllegalStateException("lateinit property " + propertyName + " has not been initialized");
    }

    public static IllegalArgumentException illegalArgument(String message) {
        return new IllegalArgumentException(message);
    }

    /** The error of resuming a coroutine frame at a label it does not have. */
    public static IllegalStateException illegalState() {
        return new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
    }

    public static IllegalStateException newException(String message) {
        return new IllegalStateException(message);
    }

    public static File newFile(File parent, String name) {
        return new File(parent, name);
    }

    public static IllegalArgumentException exceptionWithMessage(String message) {
        return new IllegalArgumentException(message);
    }

    /** Stores the two bit fields, joined, as one byte at index. */
    public static void storeCombined(int high, byte[] out, int low, int index) {
        out[index] = (byte) (high | low);
    }

    public static IllegalArgumentException illegalValue(String value) {
        // For example, "x" gives the message "Unknown value: x".
        return new IllegalArgumentException("Unknown value: " + value);
    }
}
