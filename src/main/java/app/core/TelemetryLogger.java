package app.core;

import android.content.Context;
import android.util.Log;

/** Config client telemetry, written to the log. */
public final class TelemetryLogger {
    public static final float samplingRate = 1.0f;
    public static final float defaultRate = samplingRate;
    public static final float sampleRate = samplingRate;

    public static void logError(Context context, Exception exception) {
        Log.e("DeviceConfigTelemetryLogger", context.getPackageName(), exception);
    }

    public static void logMessage(Context context, String message) {
        Log.i("DeviceConfigTelemetryLogger", context.getPackageName() + ": " + message);
    }

    public static void logWarning(Context context, String message, String detail) {
        Log.w("DeviceConfigTelemetryLogger", context.getPackageName() + ": " + message + (detail != null ? " " + detail : ""));
    }

    public static void send(Context context, String testExecutionUUID, String errors, long servicePushId, long receiveTimestamp,
            long elapsedMillis, boolean writeSuccess, boolean isEmergencyPush, boolean isInAutomation) {
        Log.i("DeviceConfigTelemetryLogger", "service push " + servicePushId + " to " + context.getPackageName()
                + ": success=" + writeSuccess + " emergency=" + isEmergencyPush + " automation=" + isInAutomation
                + " test=" + testExecutionUUID + " received=" + receiveTimestamp + " took=" + elapsedMillis + "ms"
                + (errors.isEmpty() ? "" : " errors=" + errors));
    }
}
