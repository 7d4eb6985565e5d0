package X;

/**
 * The library API's name for the app's log; it is app.core.Logger.
 */
public final class Logger extends app.core.Logger {
}
