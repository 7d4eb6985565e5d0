package app.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Holds back the activity's first frames while its exit listener keeps the splash screen up.
 */
public final class SplashScreenController implements ViewTreeObserver.OnPreDrawListener {
    public final Activity activity;
    public SplashExitListener exitListener;
    public View decorView;

    public SplashScreenController(Activity activity) {
        this.activity = activity;
    }

    public void install() {
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnPreDrawListener(this);
    }

    public void setExitListener(SplashExitListener listener) {
        exitListener = listener;
    }

    @Override
    public boolean onPreDraw() {
        if (exitListener != null && exitListener.keepOnScreen()) {
            return false;
        }
        decorView.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}
