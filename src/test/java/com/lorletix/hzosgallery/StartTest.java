package com.lorletix.hzosgallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.core.ActiveHostHolder;
import app.core.GalleryViewManagerPackage;

import com.facebook.react.runtime.ReactHostImpl;
import com.lorletix.react.ReactApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startBuildsTheHostWithTheAppsPackagesAndTheLifecycleReachesIt() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ReactApplication);
        ActivityController<HzOSGalleryActivity> controller =
                Robolectric.buildActivity(HzOSGalleryActivity.class).create().start().resume();
        ReactHostImpl host = ActiveHostHolder.host;
        assertNotNull(host);
        assertTrue(host.reactHostDelegate.reactPackages.stream().anyMatch(p -> p instanceof GalleryViewManagerPackage));
        assertTrue(host.reactHostDelegate.reactPackages.stream().anyMatch(p -> p instanceof HzOSGalleryReactPackage));
        assertEquals(controller.get(), host.activity.get());
        assertNotNull(host.start().getViewManager("HzOSGalleryMediaGrid"));
        controller.pause().stop().destroy();
        assertNull(host.activity.get());
    }
}
