package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.facebook.jsi.mdcd.HermesCodeCoverage;

/**
 * Starts and stops Hermes coverage tracing on the e2e test broadcasts.
 */
public final class CoverageTraceReceiver extends BroadcastReceiver {
    public CoverageTraceReceiver(int unused) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.facebook.testing.e2e.START_HERMES_COVERAGE_TRACE".equals(intent.getAction())) {
            if (HermesCodeCoverage.loadNativeIfNeeded()) {
                HermesCodeCoverage.enabled = true;
                HermesCodeCoverage.enableNative();
                Logger.info("HermesTracer", "Started coverage tracing");
            } else {
                Logger.info("HermesTracer", "Could not start coverage tracing");
            }
        } else if ("com.facebook.testing.e2e.STOP_HERMES_COVERAGE_TRACE".equals(intent.getAction())) {
            HermesCodeCoverage.enabled = false;
            Logger.info("HermesTracer", "Stopped coverage tracing");
        }
    }
}
