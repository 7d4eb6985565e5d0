package com.meta.react.modules.comettracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.core.ModuleMapProviderA;
import app.core.TracingAnnotations;

import com.facebook.react.bridge.WritableMap;

import core.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CometTracingUtilityModuleTest {
    @Test
    public void loggedAnnotationsAreHandedOverOnce() {
        CometTracingUtilityModule module = (CometTracingUtilityModule)
                new ModuleMapProviderA().getModule("CometTracingUtilityModule", new AppContext(RuntimeEnvironment.getApplication()));
        module.registerProcessStartQPLAnnotations(1);
        TracingAnnotations.stringAnnotations.put("route", "gallery");
        TracingAnnotations.boolAnnotations.put("warm", true);
        WritableMap logged = module.getLoggedAnnotations();
        assertEquals("gallery", logged.getMap("string").getString("route"));
        assertTrue(logged.getMap("bool").getBoolean("warm"));
        assertFalse(module.getLoggedAnnotations().getMap("string").hasKey("route"));
    }
}
