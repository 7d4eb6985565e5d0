/*
 * Timeout action for a held splash screen: it clears SplashState.keepSplash if it is still set and
 * calls the stored callback with false.
 */
package app.core;

public final class SplashDismissRunnable implements Runnable {
    public static final String __redex_internal_original_name = "OCSplash$installSplashScreen$3";
    public final SplashState splashState;

    public SplashDismissRunnable(SplashState splashState) {
        this.splashState = splashState;
    }

    @Override
    public final void run() {
        SplashState state = splashState;
        // Returns early when the splash was already released, so this path calls the callback at
        // most once for each hold.
        if (!state.keepSplash) {
            return;
        }
        state.keepSplash = false;
        UnaryFunction callback = state.callback;
        if (callback != null) {
            callback.invoke(false);
        }
    }
}
