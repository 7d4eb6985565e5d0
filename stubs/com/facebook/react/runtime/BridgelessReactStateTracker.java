// Stand-in for React Native's BridgelessReactStateTracker: a log of what the React host did, in
// order, for diagnosis.
package com.facebook.react.runtime;

import java.util.ArrayList;
import java.util.List;

public final class BridgelessReactStateTracker {
    public final List<String> states = new ArrayList<>();

    /** Adds "step" or "step: detail" to the log. */
    public synchronized void record(String step, String detail) {
        states.add(detail == null ? step : step + ": " + detail);
    }
}
