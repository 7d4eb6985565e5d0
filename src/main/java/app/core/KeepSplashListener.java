package app.core;

/**
 * Keeps the splash screen up while the activity's splash state asks for it.
 */
public final class KeepSplashListener implements SplashExitListener {
    public final SplashState splashState;

    public KeepSplashListener(SplashState splashState) {
        this.splashState = splashState;
    }

    @Override
    public final boolean keepOnScreen() {
        return splashState.keepSplash;
    }
}
