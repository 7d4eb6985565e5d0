package app.core;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.View;

/**
 * The iterators' and interceptors' name for some shared helpers; the checks are those of
 * Preconditions2.
 */
public final class BooleanUtil extends Preconditions2 {

    public static boolean isLess(int value, int limit) {
        return value < limit;
    }

    public static boolean isRtl(int layoutDirection) {
        return layoutDirection == View.LAYOUT_DIRECTION_RTL;
    }

    public static IllegalStateException missingVersion() {
        return StringUtils.newMissingVersionException();
    }

    public static UnsupportedOperationException newUnsupportedOperation() {
        return CollectionFactory.newUnsupportedOperation();
    }

    public static String prefix(String suffix, StringBuilder builder) {
        return builder.append(suffix).toString();
    }

    public static Configuration resourceConfig(Context context) {
        return StringUtils.getConfiguration(context);
    }

    /** Sends message what with obj to the handler's target. */
    public static void dispatchMessage(Handler handler, Object obj, int what) {
        handler.obtainMessage(what, obj).sendToTarget();
    }
}
