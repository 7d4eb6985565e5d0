package X;

/**
 * The library API's name for the shared constants; they are app.core.AppConstants.
 */
public final class AppConstants extends app.core.AppConstants {
}
