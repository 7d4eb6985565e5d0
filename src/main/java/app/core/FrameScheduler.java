/*
 * Holds scheduling state that the tracker and view read and write directly: they store event and
 * state, set scheduled, and post or remove frameCallback on the constructing thread's
 * Choreographer.
 */
package app.core;

import android.view.Choreographer;

public final class FrameScheduler {

    public final Callback<PanelButtonInputEvent, UnitResult> listener;
    public final Choreographer choreographer;
    public final FrameCallbackImpl frameCallback;
    public boolean scheduled;
    public PanelButtonInputEvent event;
    public int state;

    public FrameScheduler(Callback function1) {
        this.listener = function1;
        Choreographer instance = Choreographer.getInstance();
        Preconditions2.requireNonNull(instance);
        this.choreographer = instance;
        this.frameCallback = new FrameCallbackImpl(this, 3);
    }
}
