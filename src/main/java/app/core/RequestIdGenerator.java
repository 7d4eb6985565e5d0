package app.core;

import android.util.Log;

import com.facebook.quicklog.LightweightQuickPerformanceLogger;
import com.facebook.quicklog.QuickPerformanceLoggerProvider;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The account event logger: hands out request ids and records each token request (marker
 * 189415311) and each invalidation (marker 189412696) as points on the performance logger.
 */
public final class RequestIdGenerator implements AccountEventLogger {
    public static final int TOKEN_MARKER = 189415311;
    public static final int INVALIDATION_MARKER = 189412696;
    private static final AtomicInteger lastId = new AtomicInteger();
    public final LightweightQuickPerformanceLogger logger = QuickPerformanceLoggerProvider.getQPLInstance();

    public static int nextRequestId(AccountEventLogger logger) {
        return lastId.incrementAndGet();
    }

    public static int nextId(AccountEventLogger logger) {
        return nextRequestId(logger);
    }

    @Override
    public void logSession(String accountType, String instanceType, String appId, String processName, String category,
            int requestId, boolean z, boolean z2) {
        logger.markerAnnotate(TOKEN_MARKER, requestId, "account_type", accountType);
        logger.markerAnnotate(TOKEN_MARKER, requestId, "instance_type", instanceType);
        logger.markerAnnotate(TOKEN_MARKER, requestId, "process", processName);
        logger.markerPoint(TOKEN_MARKER, requestId, "request_start", appId);
        Log.d("AccountAuth", requestId + " start " + accountType + " " + instanceType);
    }

    @Override
    public void logMetric(Integer status, String detail, int requestId) {
        logger.markerPoint(TOKEN_MARKER, requestId, "request_end_" + status, detail);
        Log.d("AccountAuth", requestId + " end " + status + (detail != null ? " " + detail : ""));
    }

    @Override
    public void logError(int requestId, String accountType, String accountName) {
        logger.markerAnnotate(INVALIDATION_MARKER, requestId, "account_type", accountType);
        logger.markerPoint(INVALIDATION_MARKER, requestId, "invalidation_start", accountName);
    }

    @Override
    public void logEvent(int requestId, String error, boolean success) {
        logger.markerPoint(INVALIDATION_MARKER, requestId, success ? "invalidation_success" : "invalidation_failure", error);
    }

    @Override
    public void logWarning(int requestId, String key, String accountType) {
        logger.markerPoint(TOKEN_MARKER, requestId, "token_invalidation_start_" + key, accountType);
    }
}
