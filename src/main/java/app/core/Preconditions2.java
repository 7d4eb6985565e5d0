package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.os.IBinder;
import android.view.View;

import com.facebook.react.bridge.WritableNativeMap;

import kotlin.UninitializedPropertyAccessException;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Null checks and small helpers shared by the app. An int argument beside a checked value names
 * the checked parameter by its index; the check fails with a NullPointerException.
 */
public class Preconditions2 {

    private static void check(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    private static void check(Object value, int index) {
        if (value == null) {
            throw new NullPointerException("parameter #" + index);
        }
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static void assertNotNull(Object value) {
        check(value);
    }

    /** Boxes a call's result; a plain value stands for itself. */
    public static Object boxResult(Object value) {
        return value;
    }

    public static StringBuilder builderOf(String key) {
        check(key);
        return new StringBuilder();
    }

    /** A new event map, once the holder is checked. */
    public static WritableNativeMap checkAndCreateMap(Object holder, int index) {
        check(holder, index);
        return new WritableNativeMap();
    }

    public static void checkAccess(Object value, int index) {
        check(value, index);
    }

    public static void checkAllArgs(Object first, Object second, Object third) {
        check(first);
        check(second);
        check(third);
    }

    public static void checkAllNotNull(Object first, Object second) {
        check(first);
        check(second);
    }

    public static void checkArg(Object value, int index) {
        check(value, index);
    }

    public static void checkArgs(Object first, Object second) {
        check(first);
        check(second);
    }

    public static void checkArgs(Object first, Object second, Object third) {
        check(first);
        check(second);
        check(third);
    }

    public static void checkArgsNotNull(Object first, Object second) {
        check(first);
        check(second);
    }

    public static void checkArgumentNotNull(Object value) {
        check(value);
    }

    public static void checkArguments(Object first, Object second) {
        check(first);
        check(second);
    }

    /** True when the service handed a binder. */
    public static boolean checkBinding(ComponentName component, IBinder binder) {
        check(component);
        return binder != null;
    }

    public static boolean checkBothNotNull(Object first, Object second) {
        check(first);
        check(second);
        return true;
    }

    public static boolean checkBothNotNullFlag(Object first, Object second) {
        return checkBothNotNull(first, second);
    }

    public static void checkContext(Context context) {
        check(context);
    }

    public static void checkExpressionNotNull(Object value) {
        check(value);
    }

    public static void checkFileArg(Object value, int index) {
        check(value, index);
    }

    public static void checkFlag(Object value, int index) {
        check(value, index);
    }

    public static void checkIndex(Object value, int index) {
        check(value, index);
    }

    public static void checkIntentTarget(Object intent, int index, Object context) {
        check(intent, index);
        check(context);
    }

    public static boolean checkInviteArgs(Object first, Object second) {
        return checkBothNotNull(first, second);
    }

    public static void checkNotNull(Object value) {
        check(value);
    }

    public static void checkNotNull(Object value, int index) {
        check(value, index);
    }

    public static void checkNotNull(Object first, Object second) {
        check(first);
        check(second);
    }

    public static void checkNotNullArgument(Object value, int index) {
        check(value, index);
    }

    public static void checkNotNullAt(Object value, int index) {
        check(value, index);
    }

    public static void checkNotNullAt(Object value, int index, Object other) {
        check(value, index);
        check(other);
    }

    public static void checkNotNullBoth(Object first, Object second) {
        check(first);
        check(second);
    }

    public static void checkNotNullExpressionValue(Object value) {
        check(value);
    }

    public static void checkNotNullParameter(Object value, int index) {
        check(value, index);
    }

    public static void checkNotNullResult(Object value) {
        check(value);
    }

    public static void checkNotNullValue(Object value) {
        check(value);
    }

    public static void checkNotNullWith(Object value, int index, Object other) {
        check(value, index);
        check(other);
    }

    public static void checkNotNulls(Object first, Object second) {
        check(first);
        check(second);
    }

    public static void checkPairNotNull(Object first, Object second) {
        check(first);
        check(second);
    }

    public static void checkParam(Object value, int index) {
        check(value, index);
    }

    public static void checkParamNotNull(Object value, int index) {
        check(value, index);
    }

    public static void checkParamWith(Object value, int index, Object other) {
        check(value, index);
        check(other);
    }

    public static void checkParameter(Object value, int index) {
        check(value, index);
    }

    public static WritableNativeMap checkParameterAndNewMap(Object value, int index) {
        return checkAndCreateMap(value, index);
    }

    public static void checkParameterNotNull(Object value, int index) {
        check(value, index);
    }

    public static void checkParameters(Object value, int index, Object other) {
        check(value, index);
        check(other);
    }

    public static void checkProperty(Object value, Object name) {
        check(value);
        check(name);
    }

    public static void checkResultNotNull(Object value) {
        check(value);
    }

    public static void checkTag(Object tag) {
        check(tag);
    }

    public static void checkThreeParameters(Object first, Object second, Object third) {
        check(first);
        check(second);
        check(third);
    }

    public static boolean checkTwoNotNull(Object first, Object second) {
        return checkBothNotNull(first, second);
    }

    public static void checkTwoParameters(Object first, Object second) {
        check(first);
        check(second);
    }

    public static boolean checkTwoParametersFlag(Object first, Object second) {
        return checkBothNotNull(first, second);
    }

    public static void checkValueNotNull(Object value) {
        check(value);
    }

    public static Context contextOf(View view) {
        return view.getContext();
    }

    public static Context contextOf(Context context) {
        return context.getApplicationContext();
    }

    public static String describeToken(Object token) {
        return token.toString();
    }

    public static boolean isMatchingMode(Object context, Object mode) {
        return checkBothNotNull(context, mode);
    }

    public static Iterator iteratorOf(Iterable items) {
        return items.iterator();
    }

    public static List listOf(Object item) {
        return Collections.singletonList(item);
    }

    public static String localeTag(Locale locale) {
        return locale.toLanguageTag();
    }

    public static Object nextValue(Iterator iterator) {
        return iterator.next();
    }

    /** Lower-cases a path so that its extension can be compared. */
    public static String normalize(String path) {
        return path.toLowerCase(Locale.ROOT);
    }

    public static void notEmpty(Object value) {
        check(value);
    }

    public static void requireArg(Object value, int index) {
        check(value, index);
    }

    public static void requireBoth(Object first, Object second) {
        check(first);
        check(second);
    }

    public static Context requireContext(View view) {
        check(view);
        return view.getContext();
    }

    public static Context requireContext(Context context) {
        check(context);
        return context;
    }

    public static void requireFirstAndThirdParams(Object first, Object third) {
        check(first);
        check(third);
    }

    public static void requireFirstTwoParams(Object first, Object second) {
        check(first);
        check(second);
    }

    public static void requireNonNull(Object value) {
        check(value);
    }

    public static void requireNonNull(Object value, int index) {
        check(value, index);
    }

    public static void requireNonNullAt(Object value, int index) {
        check(value, index);
    }

    public static void requireNonNullValue(Object value) {
        check(value);
    }

    public static void requireNonNulls(Object value, int index, Object other) {
        check(value, index);
        check(other);
    }

    public static void requireNotNull(Object value) {
        check(value);
    }

    public static void requireParam(Object value, int index) {
        check(value, index);
    }

    public static void requireParams(Object value, int index, Object other) {
        check(value, index);
        check(other);
    }

    public static String requireString(String value) {
        check(value);
        return value;
    }

    public static void requireValue(Object value) {
        check(value);
    }

    /** The child view with the given id, which must be there. */
    public static View requireView(View parent, int id) {
        View view = parent.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing view with id " + id);
        }
        return view;
    }

    public static boolean sameClass(Object first, Object second) {
        return first.getClass() == second.getClass();
    }

    public static boolean sameTarget(String first, String second) {
        return areEqual(first, second);
    }

    public static List singletonList(Object item) {
        return Collections.singletonList(item);
    }

    /** Callers hand spans and actions that have no order of their own: only the array is checked. */
    public static void sort(Object[] items) {
        check(items);
    }

    public static void sort(List items) {
        check(items);
    }

    public static String stringOf(Object value) {
        return String.valueOf(value);
    }

    public static String substring(String text, int start) {
        return text.substring(start);
    }

    public static void throwUninitialized(String name) {
        throwUninitializedProperty(name);
    }

    public static void throwUninitializedProperty(String name) {
        throw new UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }

    public static byte[] toBytes(String text, Charset charset) {
        return text.getBytes(charset);
    }

    public static List toList(Object item) {
        return Collections.singletonList(item);
    }

    public static String toText(StringBuilder builder) {
        return builder.toString();
    }

    public static String uuidString(UUID uuid) {
        return uuid.toString();
    }

    /** Sends broadcasts to one package only. */
    public static PackageSender forPackage(String packageName) {
        return new PackageSender(packageName);
    }

    public static final class PackageSender {
        public final String packageName;

        PackageSender(String packageName) {
            this.packageName = packageName;
        }

        public void sendTo(Context context, android.content.Intent intent) {
            intent.setPackage(packageName);
            context.sendBroadcast(intent);
        }
    }

    /** The React context that a view follows the host lifecycle of. */
    public static ReactContext3 ownerOf(View view) {
        return EventDispatchers.getContext(view);
    }
}
