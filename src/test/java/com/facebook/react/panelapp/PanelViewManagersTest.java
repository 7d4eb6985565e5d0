package com.facebook.react.panelapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.core.CircularProgressBarView;
import app.core.DragReceiverView;
import app.core.FrameNumberOverlayView;
import app.core.ReactContext4;
import app.core.ReactViewProps;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.panelapp.circularprogressbar.CircularProgressBarViewManager;
import com.facebook.react.panelapp.dragdrop.receiver.DragAndDropReceiverViewManager;
import com.facebook.react.panelapp.framenumberoverlay.FrameNumberOverlayViewManager;

import core.AppContext;

import java.util.HashMap;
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
}
