/*
 * Unchecked analytics error; only the one-string constructor also runs a parameter check on the
 * message.
 */
package app.core;

public class AnalyticsException extends RuntimeException {
    public AnalyticsException(String str) {
        super(str);
        Preconditions2.checkParameter(str, 0);
    }

    public AnalyticsException(String str, int i) {
        super(str);
    }

    public AnalyticsException(String str, Throwable th) {
        super(str, th);
    }
}
