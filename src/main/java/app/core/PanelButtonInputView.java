/*
 * Converts raw touch and generic motion events into PanelButtonInputEvent presses and releases and
 * dispatches them through a button filter. Generic motion goes through handleGenericMotion, which
 * uses the shared PanelButtonTracker to turn stick deflection into held directions and releases;
 * touches go through handleTouch, which pairs each release with its press. processOnCapture
 * chooses whether handling happens in the dispatch methods or in onTouchEvent and
 * onGenericMotionEvent, and either path falls back to the base method when nothing was consumed.
 * dispatchEvent logs every event that passes the filter and reports consumption only when
 * preventCapture is set with a filter.
 */
package app.core;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class PanelButtonInputView extends ContextView {

    /**
     * null lets every button through; otherwise only buttons in the set are logged or dispatched.
     */
    public Set<? extends ButtonType> filter;
    public boolean preventCapture;
    public boolean processOnCapture = true;
    public final PanelButtonTracker tracker;

    public PanelButtonInputView(ReactContext4 reactContext) {
        super(reactContext);
        SwitchRunnable callback = SwitchRunnable.create(this, 9);
        this.tracker = new PanelButtonTracker(callback);
    }

    /**
     * Position and axis values come from the given pointer, while event and down times belong to
     * the whole gesture and are shared by all pointers.
     */
    public static final PanelButtonInputEvent createEvent(MotionEvent event, ButtonType button,
            int pointerIndex, boolean isPressed) {
        float cursorX = event.getX(pointerIndex);
        float cursorY = event.getY(pointerIndex);
        long timestamp = event.getEventTime();
        long downTime = event.getDownTime();
        float scrollX = event.getAxisValue(10, pointerIndex);
        float scrollY = event.getAxisValue(9, pointerIndex);

        return new PanelButtonInputEvent(button, cursorX, cursorY, scrollX, scrollY, timestamp,
                downTime, isPressed);
    }

    private final boolean handleGenericMotion(MotionEvent event) {
        PanelButtonTracker tracker = this.tracker;
        Preconditions2.checkArg(event, 0);

        List motionEvents = null;
        ButtonType joystickDirection = null;

        // Action 8 reads a stick direction from pointer 0, action 10 releases any held direction,
        // and every other action only checks for a stale hold.
        switch (event.getActionMasked()) {
            case 8:
                float axisX = event.getAxisValue(10, 0);
                float axisY = event.getAxisValue(9, 0);
                float absX = Math.abs(axisX);

                // Joystick deflections below 0.15 on both axes count as centered
                if (absX < 0.15F && Math.abs(axisY) < 0.15F) {
                    joystickDirection = null;
                } else if (absX > Math.abs(axisY)) {
                    if (axisX > 0.0F) {
                        joystickDirection = ButtonType.JOYSTICK_RIGHT;
                    } else {
                        joystickDirection = ButtonType.JOYSTICK_LEFT;
                    }
                } else if (axisY > 0.0F) {
                    joystickDirection = ButtonType.JOYSTICK_UP;
                } else {
                    joystickDirection = ButtonType.JOYSTICK_DOWN;
                }

                PanelButtonInputEvent newEvent = null;

                if (joystickDirection != null) {
                    newEvent = createEvent(event, joystickDirection, 0, true);
                }

                List<PanelButtonInputEvent> eventList = new ArrayList<>();

                // Entered with a direction, or with nothing held; a centered stick with nothing
                // held leaves both buttons null and emits nothing.
                if (joystickDirection != null || tracker.lastEvent == null) {
                    ButtonType lastButton = null;
                    ButtonType newButton = null;

                    if (newEvent != null) {
                        newButton = newEvent.button;
                    }
                    if (tracker.lastEvent != null) {
                        lastButton = tracker.lastEvent.button;
                    }

                    // Holding the same direction emits nothing; a change emits the old direction's
                    // release before the new press.
                    if (newButton != lastButton) {
                        PanelButtonInputEvent releasedEvent = PanelButtonTracker.releaseHeld(tracker);
                        if (releasedEvent != null) {
                            eventList.add(releasedEvent);
                        }
                        if (newEvent != null) {
                            eventList.add(newEvent);
                        }
                    }
                    // Replaced even when the direction is unchanged, so a later release carries
                    // the latest position and times.
                    tracker.lastEvent = newEvent;
                    motionEvents = eventList;

                    if (newEvent != null) {
                        // Each direction event rearms the scheduler with the newest event and
                        // state 3; it posts only when not already scheduled, so at most one
                        // callback is pending.
                        FrameScheduler scheduler = tracker.frameScheduler;
                        scheduler.event = newEvent;
                        scheduler.state = 3;
                        if (!scheduler.scheduled) {
                            scheduler.scheduled = true;
                            scheduler.choreographer.postFrameCallback(scheduler.frameCallback);
                        }
                    }
                } else {
                    // Centering from a held direction emits its release and then a pressed
                    // JOYSTICK_CENTER, which is not kept in lastEvent, so the next centered event
                    // takes the branch above and emits nothing.
                    PanelButtonInputEvent releasedEvent = PanelButtonTracker.releaseHeld(tracker);
                    if (releasedEvent != null) {
                        eventList.add(releasedEvent);
                    }
                    PanelButtonInputEvent centerEvent = createEvent(event, ButtonType.JOYSTICK_CENTER, 0, true);
                    eventList.add(centerEvent);
                    motionEvents = eventList;
                }
                break;

            case 10:
                PanelButtonInputEvent releasedEvent = PanelButtonTracker.releaseHeld(tracker);
                if (releasedEvent != null) {
                    motionEvents = Preconditions2.singletonList(releasedEvent);
                } else {
                    motionEvents = EmptyItemList.INSTANCE;
                }
                break;

            default:
                // E.g. held since 1000 ms, previous event at 1020, this one at 1060: 20 > 10 and
                // 60 > 50, so the hold is released. Both gaps must exceed their limits.
                PanelButtonInputEvent lastEvent = tracker.lastEvent;
                if (lastEvent != null && tracker.lastTime - lastEvent.timestamp > 10L
                        && event.getEventTime() - lastEvent.timestamp > 50L) {
                    PanelButtonInputEvent releasedEvent2 = PanelButtonTracker.releaseHeld(tracker);
                    if (releasedEvent2 != null) {
                        motionEvents = Preconditions2.singletonList(releasedEvent2);
                    } else {
                        motionEvents = EmptyItemList.INSTANCE;
                    }
                } else {
                    motionEvents = EmptyItemList.INSTANCE;
                }
                break;
        }

        // Updated after the switch, so the check in the default branch sees the previous event's
        // time.
        tracker.lastTime = event.getEventTime();

        boolean consumed = false;
        // Every item is dispatched; the flag turns true once any dispatch returns true and stays
        // true.
        Iterator iterator = motionEvents.iterator();
        while (iterator.hasNext()) {
            PanelButtonInputEvent item = (PanelButtonInputEvent) iterator.next();
            if (!this.dispatchEvent(event, item) && !consumed) {
                continue;
            }
            consumed = true;
        }

        return consumed;
    }

    private final boolean handleTouch(MotionEvent event) {
        PanelButtonTracker tracker = this.tracker;
        PanelButtonInputEvent touchEvent = null;

        switch (event.getActionMasked()) {
            case 0:
                // Remembered so the release can reuse this button.
                touchEvent = createEvent(event, PanelButtonTracker.classifyButton(event), 0, true);
                tracker.pendingPress = touchEvent;
                break;

            case 1:
            case 3:
                PanelButtonInputEvent pending = tracker.pendingPress;
                ButtonType button;
                // A matching downTime ties the release to the remembered press, so it reports the
                // same button even if the release would classify differently; otherwise it is
                // classified afresh.
                if (pending != null && pending.downTime == event.getDownTime()) {
                    button = pending.button;
                } else {
                    button = PanelButtonTracker.classifyButton(event);
                }
                touchEvent = createEvent(event, button, 0, false);
                tracker.pendingPress = null;
                break;

            case 5:
                // Extra pointers use the action index for position and leave pendingPress alone.
                touchEvent = createEvent(event, PanelButtonTracker.classifyButton(event),
                        event.getActionIndex(), true);
                break;

            case 6:
                touchEvent = createEvent(event, PanelButtonTracker.classifyButton(event),
                        event.getActionIndex(), false);
                break;

            default:
                touchEvent = null;
                break;
        }

        // Keeps lastTime current for the stale-hold check in handleGenericMotion.
        tracker.lastTime = event.getEventTime();

        return touchEvent != null && this.dispatchEvent(event, touchEvent);
    }

    private final boolean dispatchEvent(MotionEvent event, PanelButtonInputEvent buttonEvent) {
        Set<? extends ButtonType> filter = this.filter;
        // With a null filter, events are still logged, but the preventCapture check below fails so
        // the result is false.
        if (filter == null || filter.contains(buttonEvent.button)) {
            InputLogger.INSTANCE.log(this, buttonEvent);

            if (this.preventCapture && this.filter != null) {
                if (buttonEvent.isPressed) {
                    InputDispatcher.dispatchPress(event, this);
                } else {
                    InputDispatcher.dispatchRelease(event, this);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean dispatchGenericMotionEvent(MotionEvent event) {
        Preconditions2.checkArg(event, 0);

        if (this.processOnCapture) {
            // Handled before the base dispatch, which is skipped when a button event was consumed.
            return this.handleGenericMotion(event) || super.dispatchGenericMotionEvent(event);
        }

        // Outside capture mode, action 10 is still fed to the tracker here, on a copy that is
        // recycled afterwards; the result is ignored so base dispatch always runs.
        if (event.getActionMasked() == 10) {
            MotionEvent copy = MotionEvent.obtain(event);
            Preconditions2.checkNotNull(copy);
            this.handleGenericMotion(copy);
            copy.recycle();
        }

        return super.dispatchGenericMotionEvent(event);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        Preconditions2.checkArg(event, 0);

        if (this.processOnCapture) {
            return this.handleTouch(event) || super.dispatchTouchEvent(event);
        }

        return super.dispatchTouchEvent(event);
    }

    public final Set<ButtonType> getFilter$arvr_libraries_react_panellib_Components_PanelButtonInput_PanelButtonInput() {
        return (Set<ButtonType>) this.filter;
    }

    public final boolean getPreventCapture$arvr_libraries_react_panellib_Components_PanelButtonInput_PanelButtonInput() {
        return this.preventCapture;
    }

    public final boolean getProcessOnCapture$arvr_libraries_react_panellib_Components_PanelButtonInput_PanelButtonInput() {
        return this.processOnCapture;
    }

    @Override
    public final boolean onGenericMotionEvent(MotionEvent event) {
        Preconditions2.checkArg(event, 0);
        if (!this.processOnCapture) {
            // Outside capture mode, generic motion reaches the tracker here instead of in
            // dispatchGenericMotionEvent.
            return handleGenericMotion(event) || super.onGenericMotionEvent(event);
        }
        return super.onGenericMotionEvent(event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        Preconditions2.checkArg(event, 0);

        if (!this.processOnCapture) {
            // Touches are handled here only outside capture mode, falling back to the base handler
            // when not consumed.
            return this.handleTouch(event) || super.onTouchEvent(event);
        }

        return super.onTouchEvent(event);
    }

    public final void setFilter$arvr_libraries_react_panellib_Components_PanelButtonInput_PanelButtonInput(
            Set<? extends ButtonType> set) {
        this.filter = set;
    }

    public final void setPreventCapture$arvr_libraries_react_panellib_Components_PanelButtonInput_PanelButtonInput(
            boolean z) {
        this.preventCapture = z;
    }

    public final void setProcessOnCapture$arvr_libraries_react_panellib_Components_PanelButtonInput_PanelButtonInput(
            boolean z) {
        // Changing the mode clears the tracker and cancels any pending frame callback, so a hold
        // or press begun in one mode does not carry into the other; setting the same value changes
        // nothing.
        if (this.processOnCapture != z) {
            this.processOnCapture = z;

            PanelButtonTracker tracker = this.tracker;
            tracker.lastTime = 0L;
            tracker.pendingPress = null;
            tracker.lastEvent = null;

            FrameScheduler scheduler = tracker.frameScheduler;
            if (scheduler.scheduled) {
                scheduler.choreographer.removeFrameCallback(scheduler.frameCallback);
                scheduler.event = null;
                scheduler.scheduled = false;
                scheduler.state = 0;
            }
        }
    }
}
