// Stand-in for React Native's ReactHostInspectorTarget: the debugger's view of a React host. No
// debugger connects here, so frame timings are counted only.
package com.facebook.react.runtime;

import com.facebook.react.devsupport.inspector.FrameTimingSequence;

public final class ReactHostInspectorTarget {
    /** Frames recorded so far. */
    public int recordedFrames;

    public void recordFrameTimings(FrameTimingSequence frameTimingSequence) {
        recordedFrames++;
    }
}
