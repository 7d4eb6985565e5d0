package com.lorletix.hzosgallery.mediagrid;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import app.core.EventDispatchers;
import app.core.GenericBase2;
import app.core.ReactContext4;
import app.core.ReactViewProps;
import app.core.UiEvent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.fabric.FabricUIManager;

import core.AppContext;
import core.MediaGridView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaGridViewManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static Map<String, Object> item(String hash, boolean uploaded) {
        Map<String, Object> item = new HashMap<>();
        item.put("mediaHash", hash);
        item.put("thumbnailUri", "");
        item.put("durationMs", 61000.0);
        item.put("isUploaded", uploaded);
        return item;
    }

    @Test
    public void showsItemsAndReportsPresses() {
        AppContext appContext = new AppContext(app);
        appContext.fabricUIManager = new FabricUIManager();
        ReactContext4 surface = new ReactContext4(appContext, app, 1);
        Map<String, Object> props = new HashMap<>();
        props.put("items", List.of(item("a", true), item("b", false)));
        props.put("selectedMediaHashes", List.of("b"));

        MediaGridView grid = (MediaGridView) new MediaGridViewManager().A0P(new ReactViewProps(Arguments.makeNativeMap(props)), null, surface, 3);
        View second = grid.recyclerView.getChildAt(1);
        second.performClick();
        second.performLongClick();

        assertEquals(2, grid.recyclerView.getChildCount());
        assertEquals(true, second.isSelected());
        List<GenericBase2> events = EventDispatchers.getEventDispatcher(surface).takeEvents();
        assertEquals("topItemPress", events.get(0).getEventName());
        assertEquals("b", ((UiEvent) events.get(0)).data.getString("mediaHash"));
        assertEquals(1, ((UiEvent) events.get(0)).data.getInt("index"));
        assertEquals("topItemLongPress", events.get(1).getEventName());

        // Scrolling a laid-out grid reports the offset, the rows in view, and the end once.
        grid.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 600, 400);
        grid.recyclerView.scrollBy(0, 10);
        grid.recyclerView.scrollBy(0, 20);
        List<String> names = new java.util.ArrayList<>();
        for (GenericBase2 event : EventDispatchers.getEventDispatcher(surface).takeEvents()) {
            names.add(event.getEventName());
        }
        assertEquals(List.of("topScroll", "topVisibleRangeChanged", "topEndReached", "topScroll"), names);
    }
}
