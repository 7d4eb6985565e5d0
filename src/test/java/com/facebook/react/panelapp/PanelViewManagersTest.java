package com.facebook.react.panelapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.MotionEvent;

import app.core.PanelButtonInputView;
import app.core.ReactContext4;
import app.core.UiEvent;

import com.facebook.react.fabric.FabricUIManager;
import com.facebook.react.panelapp.panelbuttoninput.PanelButtonInputViewManager;

import core.AppContext;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PanelViewManagersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void joystickPressIsReleasedOnTheNextFrame() {
        AppContext context = new AppContext(app);
        context.fabricUIManager = new FabricUIManager();
        PanelButtonInputView view = (PanelButtonInputView) new PanelButtonInputViewManager().A0Q(new ReactContext4(context, app, 1));
        MotionEvent.PointerProperties pointer = new MotionEvent.PointerProperties();
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        coords.setAxisValue(MotionEvent.AXIS_HSCROLL, 1f);
        view.dispatchGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_SCROLL, 1,
                new MotionEvent.PointerProperties[] {pointer}, new MotionEvent.PointerCoords[] {coords}, 0, 0, 1, 1, 0, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));

        List<?> events = context.fabricUIManager.mEventDispatcher.takeEvents();
        assertEquals(2, events.size());
        assertEquals("topPress", ((UiEvent) events.get(0)).eventName);
        assertEquals("topRelease", ((UiEvent) events.get(1)).eventName);
        assertEquals("joystick_right", ((UiEvent) events.get(1)).data.getString("button"));
    }
}
