package com.facebook.react.panelapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.core.GenericBase2;
import app.core.PanelAppMarkerView;
import app.core.ReactContext4;
import app.core.ReactViewProps;
import app.core.UiEvent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.fabric.FabricUIManager;
import com.facebook.react.panelapp.marker.PanelAppMarkerViewManager;

import core.AppContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PanelAppMarkerViewTest {
    @Test
    public void anActiveMarkerReportsDisplayOnce() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext context = new AppContext(app);
        context.fabricUIManager = new FabricUIManager();
        Map<String, Object> props = new HashMap<>();
        props.put("markerName", "grid_ready");
        props.put("active", true);
        PanelAppMarkerView view = (PanelAppMarkerView) new PanelAppMarkerViewManager()
                .A0P(new ReactViewProps(Arguments.makeNativeMap(props)), null, new ReactContext4(context, app, 2), 11);
        Canvas canvas = new Canvas(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        view.draw(canvas);
        List<GenericBase2> events = context.fabricUIManager.mEventDispatcher.takeEvents();
        assertEquals(1, events.size());
        UiEvent event = (UiEvent) events.get(0);
        assertEquals("topDisplay", event.getEventName());
        assertEquals("grid_ready", event.data.getString("markerName"));
        assertTrue(view.displayed);
    }
}
