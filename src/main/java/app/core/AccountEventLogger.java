package app.core;

/**
 * Arguments are positional and unnamed, so implementations depend on the exact parameter order.
 */
public interface AccountEventLogger {

    public void logEvent(int i, String str, boolean z);

    public void logMetric(Integer num, String str, int i);

    public void logError(int i, String str, String str2);

    public void logSession(String str, String str2, String str3, String str4, String str5, int i, boolean z, boolean z2);

    public void logWarning(int i, String str, String str2);
}
