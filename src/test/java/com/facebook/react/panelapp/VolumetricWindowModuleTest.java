package com.facebook.react.panelapp;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.facebook.react.bridge.WritableMap;

import core.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VolumetricWindowModuleTest {
    @Test
    public void windowSizeIsReadAndClipsAreClampedAndSupersedeAnAnimation() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.getWindow().getDecorView().layout(0, 0, 1000, 800);
        AppContext context = new AppContext(RuntimeEnvironment.getApplication());
        context.setCurrentActivity(activity);
        VolumetricWindowModule module = new VolumetricWindowModule(context);

        WritableMap size = module.getWindowDimensions();
        assertEquals(1000.0, size.getDouble("width"), 0);
        assertEquals(800.0, size.getDouble("height"), 0);

        RecordingPromise animation = new RecordingPromise();
        module.animateLayerClipping(0.1, 0.2, 0.5, 0.5, 250, "main", animation);
        module.applyLayerClipping(-1, 0.2, 0, 2, "main");
        assertEquals("ANIMATION_CANCELLED", animation.code);
        assertEquals(0.0, module.clipRect.left, 0);
        assertEquals(0.2, module.clipRect.top, 0);
        assertEquals(0.01, module.clipRect.width, 0);
        assertEquals(1.0, module.clipRect.height, 0);
    }
}
