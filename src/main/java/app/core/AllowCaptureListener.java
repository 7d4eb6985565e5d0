package app.core;

import android.app.Activity;
import android.view.WindowManager;

import com.lorletix.react.ActivityAppModule;

/** Lets the current activity's window be captured again (clears FLAG_SECURE). */
public final class AllowCaptureListener implements Runnable {
    public final ActivityAppModule module;

    public AllowCaptureListener(ActivityAppModule module) {
        this.module = module;
    }

    @Override
    public void run() {
        Activity activity = ActivityLookup.currentActivity(module);
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
