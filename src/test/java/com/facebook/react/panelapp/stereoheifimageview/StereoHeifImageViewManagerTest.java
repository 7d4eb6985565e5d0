package com.facebook.react.panelapp.stereoheifimageview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;

import app.core.AppConstants;
import app.core.EventDispatchers;
import app.core.GenericBase2;
import app.core.ReactContext4;
import app.core.ReactViewProps;
import app.core.StereoHeifImageView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.fabric.FabricUIManager;

import core.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StereoHeifImageViewManagerTest {
    @Test
    public void sourceLoadsIntoTheDelegateViewWithStartAndEndEvents() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppContext appContext = new AppContext(app);
        appContext.setCurrentActivity(activity);
        appContext.fabricUIManager = new FabricUIManager();
        ReactContext4 surface = new ReactContext4(appContext, app, 1);
        File image = new File(app.getCacheDir(), "mono.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        Map<String, Object> props = new HashMap<>();
        props.put("source", Collections.singletonMap("uri", image.getPath()));
        props.put("disparity", 2.0);
        StereoHeifImageView view = (StereoHeifImageView) new StereoHeifImageViewManager()
                .A0P(new ReactViewProps(Arguments.makeNativeMap(props)), null, surface, 9);
        activity.setContentView(view);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 100 && !names.contains("topLoadEnd"); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            for (GenericBase2 event : EventDispatchers.getEventDispatcher(surface).takeEvents()) {
                names.add(event.getEventName());
            }
        }
        assertEquals(List.of("topLoadStart", "topLoadEnd"), names);
        assertNotNull(view.delegateView.image);
        assertSame(AppConstants.FIRST, view.delegate.alignment);
        assertEquals(2f, view.delegate.eyeOffset, 0);
    }
}
