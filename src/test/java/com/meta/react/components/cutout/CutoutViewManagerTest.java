package com.meta.react.components.cutout;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.core.CutoutView;
import app.core.ReactContext4;
import app.core.ReactViewProps;

import com.facebook.react.bridge.Arguments;

import core.AppContext;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CutoutViewManagerTest {
    @Test
    public void clipMarginsReachTheView() {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, Object> props = new HashMap<>();
        props.put("clipMarginTop", 4.0);
        props.put("clipMarginLeft", -2.0);
        CutoutView view = (CutoutView) new CutoutViewManager().A0P(new ReactViewProps(Arguments.makeNativeMap(props)), null,
                new ReactContext4(new AppContext(app), app, 1), 3);
        assertEquals(4f, view.clipMarginTop, 0);
        assertEquals(-2f, view.clipMarginLeft, 0);
        assertEquals(0f, view.clipMarginBottom, 0);
    }
}
