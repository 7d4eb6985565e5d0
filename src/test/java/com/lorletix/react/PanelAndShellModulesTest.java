package com.lorletix.react;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityOptions;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.WindowManager;

import app.core.ActiveHostHolder;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.lorletix.hzosgallery.HzOSGalleryActivity;
import com.lorletix.vrshell.privateipc.ILifecycleActionIPCService;
import com.lorletix.vrshell.privateipc.IModalClosedIPCService;
import com.lorletix.vrshell.privateipc.ISecureScreenIPCService;
import com.lorletix.vrshell.privateipc.ShellIpcService;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PanelAndShellModulesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The program started afresh (Robolectric keeps an earlier test's host in its static field). */
    private static ActivityController<HzOSGalleryActivity> start(Bundle options) {
        ActiveHostHolder.host = null;
        return Robolectric.buildActivity(HzOSGalleryActivity.class, null, options).create().start().resume();
    }

    /** The gallery as a headset panel: on its own display, with the shell's services to bind. */
    private ActivityController<HzOSGalleryActivity> panel(int display) {
        for (String name : new String[] {ISecureScreenIPCService.DESCRIPTOR, ILifecycleActionIPCService.DESCRIPTOR,
                IModalClosedIPCService.DESCRIPTOR}) {
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(name).setPackage("com.lorletix.vrshell"),
                    new ComponentName("com.lorletix.vrshell", name), new ShellIpcService(name));
        }
        return start(ActivityOptions.makeBasic().setLaunchDisplayId(display).toBundle());
    }

    @Test
    public void panelCallsReachTheShellForThePanelsDisplayAndQuitFinishes() {
        int display = ShadowDisplayManager.addDisplay("w800dp-h600dp");
        ActivityController<HzOSGalleryActivity> controller = panel(display);
        ActivityAppModule module = (ActivityAppModule) ActiveHostHolder.host.start().getNativeModule("PanelAppModule");
        module.inhibitScreenCapture();
        module.moveToBackground();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, ShellIpcService.captureAllowed.get(display));
        assertTrue((controller.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        assertTrue(ShellIpcService.inBackground.contains(display));
        module.quit();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void aLinkReachesJavaScriptOnAColdStartAndFromAnActivityOpenedLater() {
        ActiveHostHolder.host = null;
        Robolectric.buildActivity(HzOSGalleryActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("hzosgallery://photo/1")), null).create();
        Robolectric.buildActivity(HzOSGalleryActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("hzosgallery://photo/2")), null).create();
        String events = ActiveHostHolder.host.start().getNativeModule(DeviceEventManagerModule.class).takeEvents().toString();
        assertTrue(events, events.contains("url={url=hzosgallery://photo/1}"));
        assertTrue(events, events.contains("url={url=hzosgallery://photo/2}"));
    }

    @Test
    public void shellLaunchCarriesItsExtrasAndThirdPartyAppsStartDirectly() {
        start(null);
        ActivityShellAppLaunchModule module =
                (ActivityShellAppLaunchModule) ActiveHostHolder.host.start().getNativeModule("ShellAppLaunchModule");
        String launchId = "123e4567-e89b-12d3-a456-426614174000";
        module.launchAppWithId("{\"packageName\":\"com.example.tool\"}", "app://x", launchId);
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals("com.lorletix.vrshell.intent.action.LAUNCH", launch.getAction());
        assertEquals("com.lorletix.vrshell", launch.getPackage());
        assertEquals(UUID.fromString(launchId), launch.getSerializableExtra("launchId"));
        assertEquals("app://x", launch.getStringExtra("uri"));
        assertEquals(HzOSGalleryActivity.class.getName(), launch.getStringExtra("intent_pkg"));
        module.launchThirdPartyAppWithParams("com.example.tool/.Main",
                Arguments.makeNativeMap(Collections.singletonMap("data", "https://example.invalid/a")));
        Intent third = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.tool", third.getComponent().getPackageName());
        assertEquals("https://example.invalid/a", third.getDataString());
        // startActivity goes through the signer allowlist, which logs what it refuses: no new
        // instance asked for, so the intent is one for a new task alone
        module.startActivity("com.example.none/.Main", null, Arguments.makeNativeMap(Collections.singletonMap("newInstance", false)));
        List<ShadowLog.LogItem> refused = ShadowLog.getLogsForTag("AllowlistedLauncher");
        assertTrue(refused.get(refused.size() - 1).msg.contains("flg=0x10000000 cmp=com.example.none/.Main"));
    }
}
