/*
 * Holds a ReactActivity so that its theme can be applied later, by whichever thread or handler
 * runs this task.
 */
package app.core;

import com.lorletix.react.ReactActivity;

// ReactActivityCreateRunnable: Runnable that calls ThemeUtils.applyTheme(activity).
public final class ReactActivityCreateRunnable implements Runnable {
    public static final String __redex_internal_original_name = "ReactActivity$onCreate$1$1";
    public final ReactActivity activity;

    public ReactActivityCreateRunnable(ReactActivity reactActivity) {
        activity = reactActivity;
    }

    @Override
    public final void run() {
        ThemeUtils.applyTheme(activity);
    }
}
