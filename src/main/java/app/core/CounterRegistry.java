package app.core;

import android.util.Log;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * IPC telemetry: the counters of each service interface, and the package that reported them last.
 * flush writes each interface's counters that changed since the last flush, then resets them.
 */
public final class CounterRegistry {
    public static final String TAG = "IPCTelemetryLogger";
    public static final Map<String, Object> counters = new ConcurrentHashMap<>();
    public static final Map<String, Object> values = new ConcurrentHashMap<>();

    private CounterRegistry() {}

    public static void flush() {
        for (Map.Entry<String, Object> entry : counters.entrySet()) {
            // Order: attempts, connected, failed, disconnects, ready, queued, max queue depth, errors.
            long[] snapshot = ((IpcCounters) entry.getValue()).takeSnapshot();
            if (snapshot != null) {
                Log.i(TAG, entry.getKey() + " " + values.get(entry.getKey()) + " " + Arrays.toString(snapshot));
            }
        }
    }
}
