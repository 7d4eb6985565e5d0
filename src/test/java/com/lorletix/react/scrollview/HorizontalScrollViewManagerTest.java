package com.lorletix.react.scrollview;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.core.JoystickScrollView;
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
public class HorizontalScrollViewManagerTest {
    @Test
    public void joystickPropsReachTheScrollView() {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, Object> props = new HashMap<>();
        props.put("joystickScrollEnabled", false);
        props.put("preventScrollOutsideWindow", true);
        JoystickScrollView view = (JoystickScrollView) new HorizontalScrollViewManager()
                .A0P(new ReactViewProps(Arguments.makeNativeMap(props)), null, new ReactContext4(new AppContext(app), app, 1), 4);
        assertFalse(view.joystickScrollEnabled);
        assertTrue(view.preventScrollOutsideWindow);
        assertTrue(view.showsStartingScrollIndicator);
    }
}
