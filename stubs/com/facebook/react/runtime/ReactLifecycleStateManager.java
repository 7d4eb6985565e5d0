// Stand-in for React Native's ReactLifecycleStateManager: where the React host stands in its
// activity's lifecycle, and the steps that bring its context there.
package com.facebook.react.runtime;

import app.core.LifecycleState;
import app.core.ReactContext3;

public final class ReactLifecycleStateManager {
    public final BridgelessReactStateTracker events;
    public LifecycleState state = LifecycleState.BEFORE_CREATE;

    public ReactLifecycleStateManager(BridgelessReactStateTracker events) {
        this.events = events;
    }

    /** Brings the context from any state to destroyed: paused first when it was resumed. */
    public void reset(ReactContext3 reactContext) {
        if (reactContext != null) {
            if (state == LifecycleState.RESUMED) {
                events.record("ReactContext.onHostPause()", null);
                reactContext.onHostPause();
                state = LifecycleState.BEFORE_RESUME;
            }
            if (state == LifecycleState.BEFORE_RESUME) {
                events.record("ReactContext.onHostDestroy()", null);
                reactContext.onHostDestroy();
            }
        }
        state = LifecycleState.BEFORE_CREATE;
    }
}
