package app.core;

import com.meta.react.modules.splashscreen.SplashScreenModule;

/**
 * Retries hideSplashScreen once an activity is available.
 */
public final class SplashDismissTask implements Runnable {
    private final SplashScreenModule module;

    public SplashDismissTask(ReactContext2 context, SplashScreenModule module) {
        this.module = module;
    }

    @Override
    public void run() {
        module.hideSplashScreen();
    }
}
