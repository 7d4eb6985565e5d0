package com.facebook.react.panelapp.ocherovideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.core.ModuleMapProviderA;
import app.core.PlaybackWarmupManager;
import app.core.ViewFactoryProvider;

import core.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OCHeroUtilsModuleTest {
    @Test
    public void prefetchAndWarmupQueueTheVideoAndWarmAPlayer() {
        OCHeroUtilsModule module = (OCHeroUtilsModule) new ModuleMapProviderA()
                .getModule("OCHeroUtilsModule", new AppContext(RuntimeEnvironment.getApplication()));
        PlaybackWarmupManager manager = ((ViewFactoryProvider) module.managerLazy.getValue()).warmupManager;

        module.prefetchAndWarmup("v1", "http://127.0.0.1/v1.mp4", 3.7);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Integer.valueOf(3000), manager.prefetchManager.queuedMs.get("v1"));
        assertTrue(manager.playerPool.players.containsKey("v1:WARM_UP"));
    }
}
