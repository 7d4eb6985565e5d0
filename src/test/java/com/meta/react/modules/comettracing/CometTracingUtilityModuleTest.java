package com.meta.react.modules.comettracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.core.ModuleMapProviderA;
import app.core.RelayQueryTracker;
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

    @Test
    public void relayMetadataCountsTheCachedQueriesAndListsThem() {
        CometTracingUtilityModule module = (CometTracingUtilityModule)
                new ModuleMapProviderA().getModule("CometTracingUtilityModule", new AppContext(RuntimeEnvironment.getApplication()));
        RelayQueryTracker.cachedQueries.put("gallery", "payload");
        WritableMap hit = module.getRelayMetadata();
        assertEquals(1, hit.getInt("relayCacheCount"));
        assertEquals("CACHE_HIT", hit.getString("relayCacheScenario"));
        assertEquals("gallery", hit.getArray("cachedQueries").getString(0));
        RelayQueryTracker.cachedQueries.put("albums", null);
        WritableMap miss = module.getRelayMetadata();
        assertEquals("CACHE_MISS", miss.getString("relayCacheScenario"));
        assertEquals("albums", miss.getArray("nonCachedQueries").getString(0));
    }
}
