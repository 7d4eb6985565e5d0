package com.facebook.react.panelapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;

import core.AppContext;

import com.facebook.react.bridge.WritableNativeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ToasterModuleTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ToasterModule module = new ToasterModule(new AppContext(app));
    private final NotificationManager manager = app.getSystemService(NotificationManager.class);

    @Test
    public void toastIsPostedOnTheToastChannel() {
        WritableNativeMap options = new WritableNativeMap();
        options.putString("id", "saved");
        options.putString("title", "Saved");
        options.putString("message", "Video saved");
        options.putString("duration", "LONG");
        options.putString("icon", "download");
        RecordingPromise promise = new RecordingPromise();
        module.createToast(7, options, promise);
        assertNull(promise.code);
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("vr_notifications_toast", posted.getChannelId());
        assertEquals("Saved", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("LONG", posted.extras.getString("aui_notif_duration"));
        assertEquals("Gallery toasts", manager.getNotificationChannel("vr_notifications_toast").getName().toString());
    }

    @Test
    public void aToastOfTheSameIdAndTagReplacesTheFirstWithItsOwnDuration() {
        module.createToast(1, toast("SHORT"), new RecordingPromise());
        assertEquals("SHORT", shadowOf(manager).getNotification("gallery", 1).extras.getString("aui_notif_duration"));
        module.createToast(1, toast("DEFAULT"), new RecordingPromise());
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        assertNull(shadowOf(manager).getNotification("gallery", 1).extras.getString("aui_notif_duration"));
    }

    private static WritableNativeMap toast(String duration) {
        WritableNativeMap options = new WritableNativeMap();
        options.putString("title", "Saved");
        options.putString("tag", "gallery");
        options.putString("duration", duration);
        return options;
    }

    @Test
    public void guidingToastHasItsCloseActionAndAnUnknownIconRejects() {
        WritableNativeMap options = new WritableNativeMap();
        options.putString("title", "Tip");
        options.putString("tag", "guide");
        RecordingPromise promise = new RecordingPromise();
        module.createDismissibleGuidingToast(8, options, promise);
        Notification posted = shadowOf(manager).getNotification("guide", 8);
        assertEquals(1, posted.actions.length);
        assertEquals("INDEFINITE", posted.extras.getString("aui_notif_duration"));

        WritableNativeMap bad = new WritableNativeMap();
        bad.putString("icon", "rocket");
        RecordingPromise rejected = new RecordingPromise();
        module.createToast(9, bad, rejected);
        assertEquals("ERROR", rejected.code);
    }
}
