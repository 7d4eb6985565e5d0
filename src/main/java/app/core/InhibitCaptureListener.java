package app.core;

import android.app.Activity;
import android.view.WindowManager;

import com.lorletix.react.ActivityAppModule;

/** Keeps the current activity's window out of screenshots and recordings (sets FLAG_SECURE). */
public final class InhibitCaptureListener implements Runnable {
    public final ActivityAppModule module;

    public InhibitCaptureListener(ActivityAppModule module) {
        this.module = module;
    }

    @Override
    public void run() {
        Activity activity = ActivityLookup.currentActivity(module);
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
