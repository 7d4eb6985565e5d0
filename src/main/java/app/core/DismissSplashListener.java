package app.core;

/**
 * Lets the splash screen go at the first frame.
 */
public final class DismissSplashListener implements SplashExitListener {
    public final SplashState splashState;

    public DismissSplashListener(SplashState splashState) {
        this.splashState = splashState;
    }

    @Override
    public final boolean keepOnScreen() {
        return false;
    }
}
