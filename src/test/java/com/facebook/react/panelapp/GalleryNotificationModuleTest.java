package com.facebook.react.panelapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import com.facebook.react.bridge.WritableNativeArray;
import com.lorletix.vrshell.notifications.NotificationProvider;
import core.AppContext;

import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GalleryNotificationModuleTest {
    private static StatusBarNotification notificationFor(int id, String mediaId) throws Exception {
        Notification notification = new Notification();
        String path = URLEncoder.encode("{\"mediaId\":\"" + mediaId + "\"}", "UTF-8");
        notification.extras.putString("oculus_notification_custom_data", "{\"deeplink_uri\":\"oculus://gallery/" + path + "\"}");
        return new StatusBarNotification("com.lorletix.metacam", "com.lorletix.metacam", id, null, 0, 0, notification,
                Process.myUserHandle(), null, 0L);
    }

    @Test
    public void dismissesOnlyTheNotificationsOfTheGivenMedia() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationProvider provider = new NotificationProvider();
        StatusBarNotification first = notificationFor(1, "m1");
        StatusBarNotification second = notificationFor(2, "m2");
        provider.post(first);
        provider.post(second);
        Intent intent = new Intent("com.lorletix.vrshell.notifications.aidl.PROVIDER").setPackage("com.lorletix.vrshell");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("com.lorletix.vrshell", "NotificationProviderService"), provider);

        GalleryNotificationModule module = new GalleryNotificationModule(new AppContext(app));
        WritableNativeArray mediaIds = new WritableNativeArray();
        mediaIds.pushString("m1");
        mediaIds.pushString("m1");
        RecordingPromise promise = new RecordingPromise();
        module.dismissNotifications(mediaIds, promise);
        // The connection is delivered on the main looper while the module waits for it.
        while (!promise.settled.await(10, TimeUnit.MILLISECONDS)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, promise.value);
        assertFalse(provider.isShown(first.getKey()));
        assertTrue(provider.isShown(second.getKey()));
    }
}
