package com.facebook.react.panelapp.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import app.core.EventDispatchers;
import app.core.GenericBase2;
import app.core.MediaRecorderHolder;
import app.core.PlayerState;
import app.core.ReactContext4;
import app.core.ReactViewProps;
import app.core.ResizeMode;
import app.core.UiEvent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.fabric.FabricUIManager;

import core.AppContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ReactVideoPlayerViewManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private ReactContext4 surface() {
        AppContext appContext = new AppContext(app);
        appContext.fabricUIManager = new FabricUIManager();
        return new ReactContext4(appContext, app, 1);
    }

    private static List<String> names(List<GenericBase2> events) {
        List<String> names = new ArrayList<>();
        for (GenericBase2 event : events) {
            names.add(event.getEventName());
        }
        return names;
    }

    @Test
    public void playsItsSourceAndReportsEachStep() {
        ReactContext4 surface = surface();
        Uri uri = Uri.parse("file:///sdcard/DCIM/clip.mp4");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(surface, uri), new ShadowMediaPlayer.MediaInfo(4000, 0));
        Map<String, Object> source = new HashMap<>();
        source.put("uri", uri.toString());
        Map<String, Object> props = new HashMap<>();
        props.put("source", source);
        props.put("autoPlay", true);
        ReactVideoPlayerViewManager manager = new ReactVideoPlayerViewManager();

        MediaRecorderHolder view = (MediaRecorderHolder) manager.A0P(new ReactViewProps(Arguments.makeNativeMap(props)), null, surface, 5);
        shadowOf(Looper.getMainLooper()).idle();
        manager.getDelegate().setPropertyArray(view, null, "pause");
        // After "cover" the view returns to its default, "contain".
        manager.getDelegate().setProperty(view, "cover", "resizeMode");
        manager.getDelegate().setProperty(view, "contain", "resizeMode");

        List<GenericBase2> events = EventDispatchers.getEventDispatcher(surface).takeEvents();
        assertEquals(List.of("topDurationChange", "topPlay", "topPositionChange", "topPause"), names(events));
        assertEquals(4000, ((UiEvent) events.get(0)).data.getInt("duration"));
        assertEquals(PlayerState.Paused, view.state);
        assertEquals(ResizeMode.CONTAIN, view.resizeMode);
    }
}
