/*
 * Keeps per-view input state between motion events: the held joystick event, the pending touch
 * press, the previous event time and a frame scheduler for the held event. releaseHeld turns the
 * held event into a release and cancels the scheduler.
 */
package app.core;

import android.view.MotionEvent;

public final class PanelButtonTracker {

    public final FrameScheduler frameScheduler;
    public final Callback<PanelButtonInputEvent, UnitResult> callback;
    public long lastTime;
    public PanelButtonInputEvent lastEvent;
    /**
     * Set by the first press of a touch gesture and cleared on its release, so the release can
     * reuse the press's button.
     */
    public PanelButtonInputEvent pendingPress;

    public PanelButtonTracker(Callback<? super PanelButtonInputEvent, UnitResult> callback) {
        this.callback = (Callback<PanelButtonInputEvent, UnitResult>) callback;

        BoundMemberRef releaseMember = new BoundMemberRef(this, 1);
        this.frameScheduler = new FrameScheduler(releaseMember);
    }

    public static final ButtonType classifyButton(MotionEvent motionEvent) {
        // Source 3 always gives RIGHT_TRIGGER; otherwise flag 0x2000000 gives DIRECT_TOUCH, then
        // any button state other than 4 gives RIGHT_TRIGGER, and with state 4 flag 0x8000000
        // chooses DIRECT_TOUCH over JOYSTICK_CLICK.
        if (motionEvent.getSource() != 3) {
            if ((motionEvent.getFlags() & 0x2000000) != 0) {
                return ButtonType.DIRECT_TOUCH;
            }
            if (motionEvent.getButtonState() != 4) {
                return ButtonType.RIGHT_TRIGGER;
            }
            if ((motionEvent.getFlags() & 0x8000000) == 0) {
                return ButtonType.JOYSTICK_CLICK;
            }
            return ButtonType.DIRECT_TOUCH;
        }
        return ButtonType.RIGHT_TRIGGER;
    }

    public static final PanelButtonInputEvent releaseHeld(PanelButtonTracker tracker) {
        PanelButtonInputEvent releasedEvent = null;
        PanelButtonInputEvent lastEvent = tracker.lastEvent;

        // The release copies the held event's position and original times, changing only
        // isPressed; with nothing held the result is null but the scheduler is still cancelled.
        if (lastEvent != null) {
            float cursorX = lastEvent.cursorX;
            float cursorY = lastEvent.cursorY;
            ButtonType button = lastEvent.button;
            long timestamp = lastEvent.timestamp;
            long downTime = lastEvent.downTime;
            float scrollX = lastEvent.scrollX;
            float scrollY = lastEvent.scrollY;
            Preconditions2.checkArg(button, 3);
            releasedEvent = new PanelButtonInputEvent(button, cursorX, cursorY, scrollX, scrollY,
                    timestamp, downTime, false);
        }

        tracker.lastEvent = null;

        FrameScheduler scheduler = tracker.frameScheduler;
        if (scheduler.scheduled) {
            scheduler.choreographer.removeFrameCallback(scheduler.frameCallback);
            scheduler.event = null;
            scheduler.scheduled = false;
            scheduler.state = 0;
        }

        return releasedEvent;
    }
}
