package app.core;

import android.app.Activity;

import core.AppContext;

/**
 * Reaches a native module's React context and current activity, and the assertions that guard
 * them. A failed assertion throws AssertionError with the given message.
 */
public final class ActivityLookup {

    private static void check(String message, Object value) {
        if (value == null) {
            throw new AssertionError(message);
        }
    }

    public static Activity activityOf(ContextHolder module) {
        return module.reactContext.getCurrentActivity();
    }

    public static void assertNotNull(String message, Object value) {
        check(message, value);
    }

    public static void assertNotNull(Object value) {
        check("Expected a non-null value", value);
    }

    public static void assertNotNullWithMessage(String message, Object value) {
        check(message, value);
    }

    public static void checkContext(String message, Object value) {
        check(message, value);
    }

    public static void checkNotNull(String message, Object value) {
        check(message, value);
    }

    public static void checkState(String message, boolean condition) {
        if (!condition) {
            throw new AssertionError(message);
        }
    }

    /** The module's context, the one object the host created under every context name. */
    public static AppContext context(ContextHolder module) {
        return (AppContext) module.reactContext;
    }

    public static AppContext contextOf(ContextHolder module) {
        return context(module);
    }

    public static Activity currentActivity(ReactContext3 context) {
        return context.getCurrentActivity();
    }

    public static Activity currentActivity(ContextHolder module) {
        return activityOf(module);
    }

    public static AppContext findContext(ContextHolder module) {
        return context(module);
    }

    public static Activity getActivity(ContextHolder module) {
        return activityOf(module);
    }

    public static Activity getCurrentActivity(ReactContext3 context) {
        return context.getCurrentActivity();
    }

    public static AppContext getReactContext(ContextHolder module) {
        return context(module);
    }

    public static AppContext reactContextOf(ContextHolder module) {
        return context(module);
    }

    public static void requireContext(String message, Object value) {
        check(message, value);
    }

    public static void requireNonNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void requireNotNull(String message, Object value) {
        check(message, value);
    }

    /** The OS handle on the signed-in user account, opened on the module's context. */
    public static com.lorletix.os.AccountHandle accountHandle(ContextHolder module) {
        return new com.lorletix.os.AccountHandle(module.reactContext);
    }
}
