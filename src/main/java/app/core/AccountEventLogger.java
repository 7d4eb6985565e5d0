/*
 * Callback contract for account events, with five abstract methods and three default methods. Each
 * default forwards its arguments unchanged: logRequestStart goes to logSession, logOutcome to
 * logMetric and logTokenInvalidationStart to logWarning. An implementation that overrides a
 * default bypasses the method it would have reached.
 */
package app.core;

public interface AccountEventLogger {

    public void logEvent(int i, String str, boolean z);

    public void logMetric(Integer num, String str, int i);

    public void logError(int i, String str, String str2);

    public void logSession(String str, String str2, String str3, String str4, String str5, int i, boolean z, boolean z2);

    public void logWarning(int i, String str, String str2);

    default void logRequestStart(String str, String str2, String str3, String str4, String str5, int i, boolean z, boolean z2) {
        logSession(str, str2, str3, str4, str5, i, z, z2);
    }

    default void logOutcome(Integer num, String str, int i) {
        logMetric(num, str, i);
    }

    default void logTokenInvalidationStart(int i, String str, String str2) {
        logWarning(i, str, str2);
    }
}
