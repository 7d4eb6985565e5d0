package com.facebook.react.panelapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import core.AppContext;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DeviceModulesTest {
    @Test
    public void capabilitiesFollowTheSystemFeatures() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature("oculus.hardware.vr.eyetracking", true);
        DeviceCapabilitiesModule module = new DeviceCapabilitiesModule(new AppContext(app));
        assertTrue(module.isEyeTrackingSupported());
        assertFalse(module.isFaceTrackingSupported());
        assertFalse(module.isSpatialDataSupported());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void statusBarHeightIsTheSystemBarsInDp() {
        // 24 dp, 48 pixels on this screen
        Map<String, Object> constants = new PanelAppStatusBarModule(new AppContext(RuntimeEnvironment.getApplication())).getConstants();
        assertEquals(24f, constants.get("HEIGHT"));
    }
}
