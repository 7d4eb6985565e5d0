// Stand-in for React Native's FrameTimingSequence: the timings of one rendered frame, for the
// debugger.
package com.facebook.react.devsupport.inspector;

public final class FrameTimingSequence {
    public FrameTimingSequence() {}
}
