package com.lorletix.hzosgallery.mediagrid;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.MotionEvent;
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

import java.util.ArrayList;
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
    private final ReactContext4 surface = surface();

    private ReactContext4 surface() {
        AppContext appContext = new AppContext(app);
        appContext.fabricUIManager = new FabricUIManager();
        return new ReactContext4(appContext, app, 1);
    }

    private static Map<String, Object> item(String hash, boolean uploaded) {
        Map<String, Object> item = new HashMap<>();
        item.put("mediaHash", hash);
        item.put("thumbnailUri", "");
        item.put("durationMs", 61000.0);
        item.put("isUploaded", uploaded);
        return item;
    }

    private MediaGridView grid(MediaGridViewManager manager, Map<String, Object> props) {
        props.put("items", List.of(item("a", true), item("b", false)));
        MediaGridView grid = (MediaGridView) manager.A0P(new ReactViewProps(Arguments.makeNativeMap(props)), null, surface, 3);
        grid.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 600, 400);
        return grid;
    }

    private List<String> eventNames() {
        List<String> names = new ArrayList<>();
        for (GenericBase2 event : EventDispatchers.getEventDispatcher(surface).takeEvents()) {
            names.add(event.getEventName());
        }
        return names;
    }

    @Test
    public void showsItemsOfTheCardSizeAndReportsPresses() {
        MediaGridViewManager manager = new MediaGridViewManager();
        Map<String, Object> props = new HashMap<>();
        props.put("selectedMediaHashes", List.of("b"));
        props.put("cardDimension", 50);
        MediaGridView grid = grid(manager, props);
        View second = grid.recyclerView.getChildAt(1);
        second.performClick();
        second.performLongClick();

        assertEquals(2, grid.recyclerView.getChildCount());
        assertEquals(true, second.isSelected());
        assertEquals(50, second.getHeight());
        List<GenericBase2> events = EventDispatchers.getEventDispatcher(surface).takeEvents();
        assertEquals("topItemPress", events.get(0).getEventName());
        assertEquals("b", ((UiEvent) events.get(0)).data.getString("mediaHash"));
        assertEquals(1, ((UiEvent) events.get(0)).data.getInt("index"));
        assertEquals("topItemLongPress", events.get(1).getEventName());
        // A later cardDimension reaches the cards shown.
        manager.setCardDimension(grid, 120);
        assertEquals(120, grid.recyclerView.getChildAt(1).getLayoutParams().height);
    }

    @Test
    public void aDragReportsAtMostOnceAnIntervalAndSettlesWhenLetGo() {
        MediaGridView grid = grid(new MediaGridViewManager(), new HashMap<>());
        grid.visibilityUpdateInterval = 60_000L;
        grid.scrollUpdateInterval = 60_000L;
        for (float[] touch : new float[][] {{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 250}, {MotionEvent.ACTION_MOVE, 240}, {MotionEvent.ACTION_UP, 240}}) {
            grid.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, (int) touch[0], 300F, touch[1], 0));
        }

        // The first move reports the range, the offset and the end (within three rows of it); the
        // second, too soon after, only posts its updates; letting go reports the offset at rest.
        assertEquals(List.of("topVisibleRangeChanged", "topScroll", "topEndReached", "topScroll"), eventNames());
        assertEquals(60, grid.recyclerView.computeVerticalScrollOffset());
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(2));
        assertEquals(List.of(), eventNames());
    }
}
