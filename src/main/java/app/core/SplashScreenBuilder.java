package app.core;

import android.app.Activity;

/**
 * Builds an activity's splash screen.
 */
public final class SplashScreenBuilder {
    public final SplashScreenController splashScreen;

    public SplashScreenBuilder(Activity activity) {
        this.splashScreen = new SplashScreenController(activity);
    }
}
