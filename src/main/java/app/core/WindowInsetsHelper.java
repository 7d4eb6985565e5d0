/*
 * Computes a view's fit-system-windows insets. From API 29 it delegates to WindowInsetsApi29;
 * older versions call View's declared computeFitSystemWindows(Rect, Rect) through reflection,
 * cached in static fields.
 */
package app.core;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import java.lang.reflect.Method;

public abstract class WindowInsetsHelper {
    public static Method computeFitSystemWindowsMethod;
    /**
     * Shared by every call and not synchronized.
     */
    public static boolean reflectionAttempted;

    public static void computeFitSystemWindows(Rect inInsets, Rect outLocalInsets, View view) {
        if (Build.VERSION.SDK_INT >= 29) {
            WindowInsetsApi29.computeFitSystemWindows(inInsets, outLocalInsets, view);
            return;
        }
        // The lookup runs only once per class load; if it fails the method stays null and every
        // later call does nothing.
        if (!reflectionAttempted) {
            reflectionAttempted = true;
            try {
                computeFitSystemWindowsMethod = View.class.getDeclaredMethod("computeFitSystemWindows", Rect.class, Rect.class);
                if (!computeFitSystemWindowsMethod.isAccessible()) {
                    computeFitSystemWindowsMethod.setAccessible(true);
                }
            } catch (NoSuchMethodException e) {
            }
        }
        Method method2 = computeFitSystemWindowsMethod;
        if (method2 != null) {
            try {
                // Invocation errors are dropped, so callers get no signal that the insets were not
                // computed.
                method2.invoke(view, inInsets, outLocalInsets);
            } catch (Exception e2) {
            }
        }
    }
}
