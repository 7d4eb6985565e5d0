package app.core;

/**
 * Tells the splash screen whether it must stay up.
 */
public interface SplashExitListener {
    boolean keepOnScreen();
}
