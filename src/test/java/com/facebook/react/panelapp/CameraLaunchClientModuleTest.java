package com.facebook.react.panelapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import core.AppContext;

import com.lorletix.os.PreferencesManager;
import com.lorletix.systemux.sharing.CameraBarLaunchService;
import com.lorletix.systemux.sharing.aidl.ICameraBarLaunchService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CameraLaunchClientModuleTest {
    @Test
    public void sharingPanelSignedByAnUnknownKeyIsNotStarted() {
        Application app = RuntimeEnvironment.getApplication();
        new PreferencesManager().set("navigator_enabled", false);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(
                new ComponentName("com.lorletix.metacam", "com.lorletix.panelapp.sharing.SharingPanelActivity"));
        CameraLaunchClientModule module = new CameraLaunchClientModule(new AppContext(app));
        RecordingPromise launched = new RecordingPromise();
        module.launchCamera(launched);
        assertEquals(0, launched.settled.getCount());
        assertNull(launched.value);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void withTheNavigatorTheCameraBarIsShownUntilClosedAndTheServiceReleased() {
        Application app = RuntimeEnvironment.getApplication();
        CameraBarLaunchService service = new CameraBarLaunchService();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(ICameraBarLaunchService.DESCRIPTOR).setPackage("com.lorletix.systemux"),
                new ComponentName("com.lorletix.systemux", "CameraBarLaunchService"), service);
        new PreferencesManager().set("navigator_enabled", true);
        CameraLaunchClientModule module = new CameraLaunchClientModule(new AppContext(app));
        module.launchCamera(new RecordingPromise());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, service.listeners.size());
        module.closeCamera(new RecordingPromise());
        assertEquals(0, service.listeners.size());
        module.launchCamera(new RecordingPromise());
        assertEquals(1, service.listeners.size());
        module.requestToCloseCameraBar(new RecordingPromise());
        assertEquals(0, service.listeners.size());
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }
}
