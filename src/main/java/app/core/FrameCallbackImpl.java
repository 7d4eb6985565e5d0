package app.core;

import android.view.Choreographer;

/**
 * Frame callbacks chosen by kind. 3 hands a FrameScheduler's newest held panel-button event to
 * its listener on the next frame.
 */
public final class FrameCallbackImpl implements Choreographer.FrameCallback {
    public final Object target;
    public final int kind;

    public FrameCallbackImpl(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        FrameScheduler scheduler = (FrameScheduler) target;
        PanelButtonInputEvent event = scheduler.event;
        scheduler.scheduled = false;
        scheduler.event = null;
        scheduler.state = 0;
        if (event != null) {
            scheduler.listener.invoke(event);
        }
    }
}
