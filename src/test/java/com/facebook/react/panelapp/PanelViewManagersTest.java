package com.facebook.react.panelapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;

import app.core.CircularProgressBarView;
import app.core.DragReceiverView;
import app.core.FrameNumberOverlayView;
import app.core.PanelButtonInputView;
import app.core.ReactContext4;
import app.core.ReactViewProps;
import app.core.UiEvent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.fabric.FabricUIManager;
import com.facebook.react.panelapp.circularprogressbar.CircularProgressBarViewManager;
import com.facebook.react.panelapp.dragdrop.receiver.DragAndDropReceiverViewManager;
import com.facebook.react.panelapp.framenumberoverlay.FrameNumberOverlayViewManager;
import com.facebook.react.panelapp.panelbuttoninput.PanelButtonInputViewManager;

import core.AppContext;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PanelViewManagersTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ReactContext4 surface = new ReactContext4(new AppContext(app), app, 1);

    @Test
    public void circularProgressBarTakesItsProps() {
        Map<String, Object> props = new HashMap<>();
        props.put("progress", 0.25);
        props.put("radius", 40.0);
        props.put("barWidth", 6.0);
        CircularProgressBarView view = (CircularProgressBarView) new CircularProgressBarViewManager()
                .A0P(new ReactViewProps(Arguments.makeNativeMap(props)), null, surface, 7);
        assertEquals(7, view.getId());
        assertEquals(0.25, view.progress, 0);
        assertEquals(40, view.radius);
        assertEquals(6f, view.strokeWidth(), 0);
    }

    @Test
    public void dragReceiverTakesItsTypeAndExportsSixDragEvents() {
        Map<String, Object> props = new HashMap<>();
        props.put("type", "uri");
        props.put("requestPermissions", true);
        DragAndDropReceiverViewManager manager = new DragAndDropReceiverViewManager();
        DragReceiverView view = (DragReceiverView) manager.A0P(new ReactViewProps(Arguments.makeNativeMap(props)), null, surface, 8);
        assertEquals("text/uri-list", view.acceptedMimeType);
        assertTrue(view.shouldRequestPermissions);
        assertEquals(6, manager.A0U().keySet().stream().filter(name -> name.startsWith("topDrag")).count());
    }

    @Test
    public void frameNumberOverlayCountsDrawnFrames() {
        FrameNumberOverlayView view = (FrameNumberOverlayView) new FrameNumberOverlayViewManager().A0Q(surface);
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        view.draw(canvas);
        assertEquals(2, view.frameNumber);
    }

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
