/*
 * Splash-screen state for one activity: whether the splash is held, and the callback to notify
 * when that hold is released.
 */
package app.core;

import android.app.Activity;

public final class SplashState {
    public final Activity activity;

    public UnaryFunction<? super Boolean, UnitValue> callback;

    public boolean keepSplash;

    public SplashState(Activity activity) {
        this.activity = activity;
    }
}
