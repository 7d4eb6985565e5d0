package com.facebook.react.panelapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.facebook.react.bridge.WritableNativeMap;

import core.AppContext;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RelayAndEnvironmentModulesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theSandboxLastSetIsGivenBack() {
        RelayAPIConfigModule module = new RelayAPIConfigModule(new AppContext(app));
        Object[] sandbox = new Object[1];
        module.setSandbox("devsandbox.example");
        module.getSandbox(args -> sandbox[0] = args[0]);
        assertEquals("devsandbox.example", sandbox[0]);
    }

    @Test
    public void environmentDescribesThisPackage() {
        Map<String, Object> constants = new DeviceEnvironmentModule(new AppContext(app)).getConstants();
        WritableNativeMap environment = (WritableNativeMap) constants.get("ENVIRONMENT");
        assertEquals(app.getPackageName(), environment.getString("packageName"));
        assertTrue(environment.getString("userAgent").contains(app.getPackageName()));
        assertTrue(constants.containsKey("IS_DEVICE_UNLOCKED"));
    }
}
