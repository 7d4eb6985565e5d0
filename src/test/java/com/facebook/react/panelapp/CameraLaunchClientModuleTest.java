package com.facebook.react.panelapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;

import core.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CameraLaunchClientModuleTest {
    @Test
    public void sharingPanelSignedByAnUnknownKeyIsNotStarted() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(
                new ComponentName("com.lorletix.metacam", "com.lorletix.panelapp.sharing.SharingPanelActivity"));
        CameraLaunchClientModule module = new CameraLaunchClientModule(new AppContext(app));
        RecordingPromise launched = new RecordingPromise();
        module.launchCamera(launched);
        assertEquals(0, launched.settled.getCount());
        assertNull(launched.value);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
